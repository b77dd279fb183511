/*
 * Gathers the parts of a match analysis into one object: the league standings, a cross-tab of
 * head-to-head history, each side's history and recent-form lists, this season's rank rows for
 * both sides and a list of prediction rates. Each host and guest pair shares a type
 * (ComHisListBean, ComFeatureListBean, ComRankBean), so the same reading code can handle either
 * side. Every accessor stores or returns the reference as given, with no copying or null checks.
 * Any field that was never set reads null.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

public class GuessDetialAnalyzeBean {

    //联赛积分
    private TeammRankBean teammRank;
    //横版历史对战
    private HisCrossListBean hisCrossList;
    //主队历史
    private ComHisListBean hostHisList;
    //客队近期战绩
    private ComFeatureListBean guestFeatureList;
    //客队历史
    private ComHisListBean guestHisList;
    //主队近期战绩
    private ComFeatureListBean hostFeatureList;
    //本赛季排名
    private List<ComRankBean> hostRank;
    /**
     * Guest counterpart of hostRank, with the same element type; the two lists are held separately
     * and nothing here requires them to have equal length.
     */
    private List<ComRankBean> guestRank;
    //竞彩预测
    private List<GuessMatchRate> guessMatchRate;

    public TeammRankBean getTeammRank() {
        return teammRank;
    }

    public void setTeammRank(TeammRankBean teammRank) {
        this.teammRank = teammRank;
    }

    public HisCrossListBean getHisCrossList() {
        return hisCrossList;
    }

    public void setHisCrossList(HisCrossListBean hisCrossList) {
        this.hisCrossList = hisCrossList;
    }

    public ComHisListBean getHostHisList() {
        return hostHisList;
    }

    public void setHostHisList(ComHisListBean hostHisList) {
        this.hostHisList = hostHisList;
    }

    /**
     * The accessors are not in field order: hostFeatureList pairs with guestFeatureList further
     * down, and both are ComFeatureListBean.
     */
    public ComFeatureListBean getHostFeatureList() {
        return hostFeatureList;
    }

    public void setHostFeatureList(ComFeatureListBean hostFeatureList) {
        this.hostFeatureList = hostFeatureList;
    }

    public ComHisListBean getGuestHisList() {
        return guestHisList;
    }

    public void setGuestHisList(ComHisListBean guestHisList) {
        this.guestHisList = guestHisList;
    }

    public ComFeatureListBean getGuestFeatureList() {
        return guestFeatureList;
    }

    public void setGuestFeatureList(ComFeatureListBean guestFeatureList) {
        this.guestFeatureList = guestFeatureList;
    }

    public List<ComRankBean> getHostRank() {
        return hostRank;
    }

    public void setHostRank(List<ComRankBean> hostRank) {
        this.hostRank = hostRank;
    }

    public List<ComRankBean> getGuestRank() {
        return guestRank;
    }

    public void setGuestRank(List<ComRankBean> guestRank) {
        this.guestRank = guestRank;
    }

    public List<GuessMatchRate> getGuessMatchRate() {
        return guessMatchRate;
    }

    public void setGuessMatchRate(List<GuessMatchRate> guessMatchRate) {
        this.guessMatchRate = guessMatchRate;
    }
}
