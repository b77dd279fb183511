/*
 * Declares two view interfaces and no code: one for the start and finish of a list refresh or
 * load-more plus the end of paging, one for the no-network, no-data and failed-request answers.
 */
package com.velvoto.titan.contract;

/**
 * Views shared by the list screens: the refresh and load-more states of a list, and the special
 * answers of a request (no network, no data, failed).
 */
public class CommonContract {

    public interface IRefreshView {
        void startRefresh();

        void finishRefresh();

        void startLoadMore();

        void finishLoadMore();

        void noMoreData();
    }

    public interface IResponseSpecielView {
        void noNetWork();

        void noData();

        void errorRequest();
    }
}
