/*
 * Declares two match-list models with no code: one converts response beans into a MatchTimelyBean,
 * the other stores and clears league filters per sport.
 */
package com.velvoto.titan.contract;

import android.util.SparseArray;
import android.util.SparseIntArray;
import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.MatchWatchListResponse;
import java.util.List;

/**
 * Local data models of the match lists: the filters kept per sport and the conversion of match
 * beans for the live list.
 */
public class DataModelContract {

    public interface IMatchDataParserModel {
        /**
         * Each conversion comes in two forms, with and without a MatchWatchListResponse; the
         * caller passes in the sport type rather than having it read from the beans.
         */
        MatchTimelyBean castBasketMatchBeanToTimelyBean(String sportsType, List<MatchResponseBean.DataBean.BasketBean> beans);
        MatchTimelyBean castBasketMatchBeanToTimelyBean(String sportsType,
                                                           List<MatchResponseBean.DataBean.BasketBean> beans,
                                                           MatchWatchListResponse mWatchResponse);
        MatchTimelyBean castScooreMatchBeanToTimelyBean(String sportsType, List<MatchResponseBean.DataBean.SoccerBean> beans);
        MatchTimelyBean castScooreMatchBeanToTimelyBean(String sportsType,
                                                           List<MatchResponseBean.DataBean.SoccerBean> beans,
                                                           MatchWatchListResponse mWatchResponse);
    }

    public interface IMatchFillterModel {
        /**
         * Filters are kept per sport type and date string, with a separate set for today; an entry
         * is a league id with its name, matching the SparseArray<String> the getters return.
         */
        void addFillter(String sportsType, String dateStr, int leagueID, String leagueName);
        void addTodayFillter(String sportsType, int leagueID, String leagueName);
        void clearAllExceptTodayFillter();
        void clearAllTodayFillter(String sportsType);
        void clearFillterUseDateStr(String sportsType, String dateStr);
        SparseArray<String> clearSingleFillter(String sportsType, String dateStr, int leagueID);
        SparseArray<String> clearTodaySingeFillter(String sportsType, int leagueID);
        int getCenterJumpPosition(String sportsType, List<MatchTimelyBean.MatchBean> matchBeans);
        SparseArray<String> getFillter(String sportsType, String dateStr);
        /**
         * Derives a SparseIntArray of sort types from a filter, so it takes the value a getter
         * returned.
         */
        SparseIntArray getSortType(SparseArray<String> fillter);
        SparseArray<String> getTodayFillter(String sportsType);
        SparseArray<String> getType(String sportsType, String dateStr);
        void saveType(String sportsType, String dateStr, SparseArray<String> fillter);
    }
}
