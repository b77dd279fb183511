/*
 * Carries a match's live feed as two lists, event entries and statistics entries, each set and
 * returned by reference. toString prints both lists, and each element appears through its own
 * toString.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

public class GuessLiveData {
    private List<GuessLiveEventData> liveEventDatas;

    private List<GuessLiveStatisticsData> liveStatisticsDatas;

    public List<GuessLiveEventData> getLiveEventDatas() {
        return liveEventDatas;
    }

    public void setLiveEventDatas(List<GuessLiveEventData> liveEventDatas) {
        this.liveEventDatas = liveEventDatas;
    }

    public List<GuessLiveStatisticsData> getLiveStatisticsDatas() {
        return liveStatisticsDatas;
    }

    public void setLiveStatisticsDatas(List<GuessLiveStatisticsData> liveStatisticsDatas) {
        this.liveStatisticsDatas = liveStatisticsDatas;
    }

    /**
     * A null list prints as "null" rather than failing, so this works before either setter has
     * run.
     */
    @Override
    public String toString() {
        return "GuessLiveData{" +
                "liveEventDatas=" + liveEventDatas +
                ", liveStatisticsDatas=" + liveStatisticsDatas +
                '}';
    }
}
