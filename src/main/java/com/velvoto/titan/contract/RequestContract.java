/*
 * Declares abstract request models that share BaseRequestModel; every method returns void and
 * delivers its answer only through the CustomCallback argument, so callers must act inside that
 * callback.
 */
package com.velvoto.titan.contract;

import com.velvoto.titan.model.BaseRequestModel;
import com.velvoto.titan.network.CustomCallback;
import java.util.List;

/**
 * Request models shared by several presenters: books, matches, membership and year cards.
 */
public class RequestContract {

    /**
     * Each book listing has one form with a type id and one without, both paged by an int page;
     * requestBookType takes a flag for the book shelf.
     */
    public static abstract class IBookRequestModel extends BaseRequestModel {
        public abstract void requestAllBook(int page, CustomCallback callback);
        public abstract void requestAllBook(String typeId, int page, CustomCallback callback);
        public abstract void requestBookType(final CustomCallback customCallback,boolean bookShelf);
        public abstract void requestSubBook(int page, CustomCallback callback);
        public abstract void requestSubBook(String typeID,int page,  CustomCallback callback);
    }

    /**
     * Requests take ids and dates as strings, except requestMatchsForIds, which takes a list of
     * Integer ids; requestWatchMatch sends the match id, time, sport type and a status string in
     * one call.
     */
    public static abstract class IMatchRequestModel extends BaseRequestModel {
        public abstract void requestChangeMatch(final String sprotsType, final CustomCallback customCallback);
        public abstract void requestChangeSingleMatch(final String sprotsType,final String matchId, final CustomCallback customCallback);
        public abstract void requestImprotantMatchs(final String sprotsType, final String dateStr, final CustomCallback customCallback);
        public abstract void requestMatchData(final CustomCallback customCallback);
        public abstract void requestMatchs(final String sprotsType, final String dataStr, final CustomCallback customCallback);
        public abstract void requestMatchsForIds(final String sportType, final List<Integer> ids, final CustomCallback customCallback);
        public abstract void requestSingleMatch(final String sprotsType, final String mid, final CustomCallback customCallback);
        public abstract void requestVideoUrl(final String matchId, final CustomCallback customCallback);
        public abstract void requestWatchMatch(final String matchId, final String matchTime, final String sportType, final String status, final CustomCallback customCallback);
        public abstract void requestWatchStatusList(final String sportsType, final CustomCallback customCallback);
    }

    public static abstract class IMemberRequestModel extends BaseRequestModel {
        /**
         * Two forms, one with a type string and one without.
         */
        public abstract void requestIsMember(final CustomCallback execCallback);
        public abstract void requestIsMember(String type, final CustomCallback execCallback);
    }

    public static abstract class IYearCardModel extends BaseRequestModel {
        /**
         * Paged by an int page number.
         */
        public abstract void requestYearCardList(final int page_num, final CustomCallback callback);
    }
}
