/*
 * Turns soccer and basketball score responses into one MatchTimelyBean shape for the timeline.
 * Each match is copied field by field, and matches that appear in the user's watch list are
 * marked. The static helpers work on that shape or on raw status codes. They re-apply watch flags
 * to an existing list, format elapsed-time and status text, collect the leagues present, drop
 * matches of excluded leagues, and decide per status code whether a score is shown or drawn red.
 * The class keeps no state between calls.
 */
package com.velvoto.titan.model;

import android.util.SparseArray;

import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.MatchWatchListResponse;
import com.velvoto.titan.contract.DataModelContract;
import com.velvoto.titan.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 数据处理类，把比分加工成时刻表数据
 */
public class MatchDataParserModel implements DataModelContract.IMatchDataParserModel {

    /**
     * Same conversion with no watch data, so no match is marked as watched.
     */
    @Override
    public MatchTimelyBean castScooreMatchBeanToTimelyBean(String sportsType, List<MatchResponseBean.DataBean.SoccerBean> beans) {
        return castScooreMatchBeanToTimelyBean(sportsType, beans, null);
    }

    @Override
    public MatchTimelyBean castScooreMatchBeanToTimelyBean(String sportsType,
                                                           List<MatchResponseBean.DataBean.SoccerBean> beans,
                                                           MatchWatchListResponse mWatchResponse) {
        // A null input list yields null, while an empty list yields a bean with an empty match
        // list.
        if (beans == null) {
            return null;
        }

        List<Integer> mWatchListCopy = null;
        //获取关注数据
        if (mWatchResponse != null && mWatchResponse.getContent().getCount() != 0) {
            // The watch IDs are copied because matched IDs are removed below; removing them from
            // the response's own list would change it for later callers. A count of zero leaves
            // the copy null and skips marking entirely.
            mWatchListCopy = new ArrayList<>(mWatchResponse.getContent().getList());
        }

        MatchTimelyBean bean = new MatchTimelyBean();
        bean.setSportType(sportsType);
        List<MatchTimelyBean.MatchBean> list = new ArrayList<>();


        // Output order follows input order, one MatchBean per SoccerBean.
        for (MatchResponseBean.DataBean.SoccerBean soccerBean : beans) {
            MatchTimelyBean.MatchBean matchBean = new MatchTimelyBean.MatchBean();
            matchBean.setGuestID(soccerBean.getGuestID());
            matchBean.setGuestlogo(soccerBean.getGuestlogo());  
            matchBean.setHomelogo(soccerBean.getHomelogo());  
            matchBean.setMatchID(soccerBean.getMatchID());  
            matchBean.setGuestName(soccerBean.getGuestName());
            matchBean.setHomeName(soccerBean.getHomeName());  
            matchBean.setGuestScore(soccerBean.getGuestScore());
            matchBean.setHomeScore(soccerBean.getHomeScore());
            matchBean.setHomeID(soccerBean.getHomeID());
            matchBean.setLeagueID(soccerBean.getLeagueID());
            matchBean.setMatchStatus(soccerBean.getMatchStatus());  
            matchBean.setMatchTime(soccerBean.getMatchTime());  
            matchBean.setLeagueName(soccerBean.getLeagueName());  
            matchBean.setMatchTimeLong(soccerBean.getMatchTimeLong());
            matchBean.setOpenTime(soccerBean.getOpenTime());  
            matchBean.setOpenTimeLong(soccerBean.getOpenTimeLong());
            matchBean.setType(soccerBean.getType());
            matchBean.setSportsType(sportsType);
            matchBean.setGrouping(soccerBean.getGrouping());
            matchBean.setRound(soccerBean.getRound());
            matchBean.setVideo(soccerBean.getVideo());
            matchBean.setTips(soccerBean.getTips());

            //设置watch data
            if (mWatchListCopy != null && mWatchListCopy.size() > 0) {
                boolean isWatch = false;
                // indexWatch holds the position of the hit so that remove(int) deletes by
                // position; an Integer argument would select remove(Object) instead.
                int indexWatch = 0;
                for (int element : mWatchListCopy) {
                    if (matchBean.getMatchID() == element) {
                        isWatch = true;
                        matchBean.setWatch(true);
                        break;
                    }
                    indexWatch++;
                }

                //找到了
                if (isWatch) {
                    //移除关注列表
                    mWatchListCopy.remove(indexWatch);
                }
            }

            list.add(matchBean);
        }

        bean.setMatchBean(list);
        return bean;
    }

    /**
     * Basketball counterpart with no watch data, so nothing is marked.
     */
    @Override
    public MatchTimelyBean castBasketMatchBeanToTimelyBean(String sportsType, List<MatchResponseBean.DataBean.BasketBean> beans) {
        return castBasketMatchBeanToTimelyBean(sportsType, beans, null);
    }

    @Override
    public MatchTimelyBean castBasketMatchBeanToTimelyBean(String sportsType,
                                                           List<MatchResponseBean.DataBean.BasketBean> beans,
                                                           MatchWatchListResponse mWatchResponse) {
        // Same null and empty-list rules as the soccer version.
        if (beans == null) {
            return null;
        }

        List<Integer> mWatchListCopy = null;
        //获取关注数据
        if (mWatchResponse != null && mWatchResponse.getContent().getCount() != 0) {
            mWatchListCopy = new ArrayList<>(mWatchResponse.getContent().getList());
        }

        MatchTimelyBean bean = new MatchTimelyBean();
        bean.setSportType(sportsType);
        List<MatchTimelyBean.MatchBean> list = new ArrayList<>();


        for (MatchResponseBean.DataBean.BasketBean basketBean : beans) {
            MatchTimelyBean.MatchBean matchBean = new MatchTimelyBean.MatchBean();
            matchBean.setGuestID(basketBean.getGuestID());
            matchBean.setGuestlogo(basketBean.getGuestlogo());  
            matchBean.setHomelogo(basketBean.getHomelogo());  
            matchBean.setMatchID(basketBean.getMatchID());  
            // Basketball team and league names come from the Zhs getters rather than plain name
            // fields.
            matchBean.setGuestName(basketBean.getGuestNameZhs());
            matchBean.setHomeName(basketBean.getHomeNameZhs());  
            matchBean.setGuestScore(basketBean.getGuestScore());
            matchBean.setHomeScore(basketBean.getHomeScore());
            matchBean.setHomeID(basketBean.getHomeID());
            matchBean.setMatchStatus(basketBean.getMatchStatus());  
            matchBean.setMatchTime(basketBean.getMatchTime());  
            matchBean.setLeagueName(basketBean.getLeagueNameZhs());  
            matchBean.setMatchTimeLong(basketBean.getMatchTimeLong());
            // No separate open time is read here; both open-time fields are filled from the match
            // time values.
            matchBean.setOpenTime(basketBean.getMatchTime());  
            matchBean.setOpenTimeLong(basketBean.getMatchTimeLong());
            // Type comes from the league type. Unlike the soccer path, the stage last time is
            // copied, and no grouping or round is set.
            matchBean.setType(basketBean.getLeagueType());
            matchBean.setStatgeLastTime(basketBean.getStageLastTime());
            matchBean.setSportsType(sportsType);
            matchBean.setLeagueID(basketBean.getLeagueID());
            matchBean.setVideo(basketBean.getVideo());
            matchBean.setTips(basketBean.getTips());

            //设置watch data
            if (mWatchListCopy != null && mWatchListCopy.size() > 0) {
                boolean isWatch = false;
                int indexWatch = 0;
                for (int element : mWatchListCopy) {
                    if (matchBean.getMatchID() == element) {
                        isWatch = true;
                        matchBean.setWatch(true);
                        break;
                    }
                    indexWatch++;
                }

                //找到了
                if (isWatch) {
                    //移除关注列表
                    mWatchListCopy.remove(indexWatch);
                }
            }

            list.add(matchBean);
        }

        bean.setMatchBean(list);
        return bean;
    }

    /**
     * Re-applies watch state to matches that are already converted. Unlike the cast methods, it
     * sets watch to false for unmatched matches, so earlier flags are cleared. A null watch list
     * leaves every flag untouched, while an empty one sets them all to false.
     */
    public static void updateWatchData(List<MatchTimelyBean.MatchBean> list, List<Integer> mWatchListCopy) {
        //设置watch data
        if (mWatchListCopy != null) {
            // Copied so the removals below do not change the caller's list.
            mWatchListCopy = new ArrayList<>(mWatchListCopy);
        }
        if (mWatchListCopy != null) {
            for (MatchTimelyBean.MatchBean matchBean : list) {
                boolean isWatch = false;
                int indexWatch = 0;
                for (int element : mWatchListCopy) {
                    if (matchBean.getMatchID() == element) {
                        isWatch = true;
                        matchBean.setWatch(true);
                        break;
                    }
                    indexWatch++;
                }

                //找到了
                if (isWatch) {
                    //移除关注列表
                    mWatchListCopy.remove(indexWatch);
                } else {
                    matchBean.setWatch(false);
                }
            }
        }
    }

    /**
     * 状态1：状态 + 已进行分钟数；状态3：状态 + 已进行分钟数（加上半场45分钟）；其余只显示状态
     */
    public static String getSoccerMatchTime(int status, long matchTimeLong) {
        String matchTime = "";
        if (status == 1) {
            // matchTimeLong must be in epoch milliseconds, because it is subtracted from
            // System.currentTimeMillis; the difference goes to DateUtil.longCastMin.
            matchTime = MatchStatusModel.getSoccerMatchStatus(status) + " " + DateUtil.longCastMin(System.currentTimeMillis() - matchTimeLong);
        } else if (status == 3) {
            // For a match 10 minutes past matchTimeLong, this gives 2,700,000 + 600,000 =
            // 3,300,000 ms. The 45 * 60 * 1000 product is computed as an int and fits easily.
            matchTime = MatchStatusModel.getSoccerMatchStatus(status) + " " + DateUtil.longCastMin(45 * 60 * 1000 + (System.currentTimeMillis() - matchTimeLong));
        } else {
            matchTime = MatchStatusModel.getSoccerMatchStatus(status);
        }
        return matchTime;
    }

    /**
     * Gives only the elapsed-time part of getSoccerMatchTime for statuses 1 and 3, without status
     * text; every other status yields an empty string.
     */
    public static String getSoccerTime(int status, long matchTimeLong) {
        String matchTime = "";
        if (status == 1) {
            matchTime = DateUtil.longCastMin(System.currentTimeMillis() - matchTimeLong);
        } else if (status == 3) {
            matchTime = DateUtil.longCastMin(45 * 60 * 1000 + (System.currentTimeMillis() - matchTimeLong));
        }
        return matchTime;
    }

    /**
     * Statuses 1 to 7 get the status text, a space, and the clock text from
     * MatchStatusModel.getBasketMatchTime, which takes matchTimeLong as a string; any other status
     * shows the status text alone.
     */
    public static String getBasketMatchTime(int mCurrentStatus, String matchTimeLong) {
        String matchTime;
        if (mCurrentStatus == 1 || mCurrentStatus == 2 ||
                mCurrentStatus == 3 || mCurrentStatus == 4 ||
                mCurrentStatus == 5 || mCurrentStatus == 6 ||
                mCurrentStatus == 7) {
            matchTime = MatchStatusModel.getBasketMatchStatus(mCurrentStatus) + " "
                    + MatchStatusModel.getBasketMatchTime(matchTimeLong);
        } else {
            matchTime = MatchStatusModel.getBasketMatchStatus(mCurrentStatus);
        }
        return matchTime;
    }

    /**
     * The round is appended only when sportsTimeline is 1 and round is non-null, wrapped in the
     * 第…轮 marker. For example, leagueName "Cup" with round "5" gives "Cup第5轮". Otherwise
     * leagueName is returned as given.
     */
    public static String getLeagueName(int sportsTimeline, String leagueName, String type, String round) {
        String finalName = leagueName;

        if (sportsTimeline == 1) {
            finalName = finalName +
                    (round == null ? "" : ("第" + round + "轮"));
        }
        return finalName;
    }

    /**
     * Collects the leagues present as leagueID to leagueName. Repeated IDs collapse to one entry,
     * and the last match's name wins. A null bean or an empty match list gives null rather than an
     * empty array.
     */
    public static SparseArray<String> getAllType(MatchTimelyBean bean) {
        if (bean == null) {
            return null;
        }

        if (bean.getMatchBean() == null || bean.getMatchBean().size() == 0) {
            return null;
        }

        SparseArray<String> fillterType = new SparseArray<>();
        List<MatchTimelyBean.MatchBean> mMatchDataList = bean.getMatchBean();
        for (MatchTimelyBean.MatchBean data : mMatchDataList) {
            fillterType.put(data.getLeagueID(), data.getLeagueName());
        }
        return fillterType;
    }

    /**
     * The filter holds leagues to exclude: matches whose league ID is a key in it are dropped.
     * With filter keys {36}, a league-36 match is removed and a league-34 match kept. A null or
     * empty filter returns getMatchBean()'s list as is, with no new list built.
     */
    public static List<MatchTimelyBean.MatchBean> fillterBean(MatchTimelyBean bean, SparseArray<String> fillterType) {
        List<MatchTimelyBean.MatchBean> result = null;
        //过滤
        if (bean == null) {
            return null;
        }

        if (bean.getMatchBean() == null || bean.getMatchBean().size() == 0) {
            return null;
        }

        if (fillterType == null || fillterType.size() == 0) {
            result = bean.getMatchBean();
        } else {
            result = new ArrayList<>();
            for (MatchTimelyBean.MatchBean data : bean.getMatchBean()) {
                if (fillterType.indexOfKey(data.getLeagueID()) < 0) {
                    result.add(data);
                }
            }
        }

        return result;
    }

    /**
     * True for 1 to 7 and -2 to -5, which are the codes in the list below other than 0; 0 and any
     * unlisted code give false.
     */
    public static boolean isBasketStatusRed(int matchStatus) {
        return matchStatus == 1 || matchStatus == 2 || matchStatus == 3 || matchStatus == 4 || matchStatus == 5 || matchStatus == 6 || matchStatus == 7 || matchStatus == -2 || matchStatus == -3 || matchStatus == -4 || matchStatus == -5;
    }

    /**
     * -2 后加时
     * -3 点球
     * -4 加时
     * -5 半场
     * 0 未开始
     * 1 一节
     * 2 二节
     * 3 三节
     * 4 四节
     * 5 1OT
     * 6 2OT
     * 7 3OT
     */
    public static boolean isShowBasketScore(int matchStatus) {
        // Scores are hidden for 0 and -2 to -5; any other value, including codes not listed above,
        // shows the score.
        return matchStatus != 0
                && matchStatus != -2
                && matchStatus != -3
                && matchStatus != -4
                && matchStatus != -5;
    }

    public static boolean isShowSoccerScore(int matchStatus) {
        // Soccer scores are hidden only for 0 and -10 to -14; every other code, listed anywhere or
        // not, shows them.
        return matchStatus != 0
                && matchStatus != -10
                && matchStatus != -11
                && matchStatus != -12
                && matchStatus != -13
                && matchStatus != -14;
    }

    public static boolean isSoccerRed(int matchStatus) {
        // Only -1 gives true.
        return matchStatus == -1;
    }

    public static boolean isSoccerStatusRed(int matchStatus) {
        // True for -10 to -14 and for 1, 3, 4 and 5; 0, 2 and every other code give false.
        return matchStatus == -10
                || matchStatus == -11
                || matchStatus == -12
                || matchStatus == -13
                || matchStatus == -14
                || matchStatus == 5
                || matchStatus == 4
                || matchStatus == 3
                || matchStatus == 1;
    }
}
