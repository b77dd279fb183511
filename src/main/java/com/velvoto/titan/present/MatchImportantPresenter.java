/*
 * Loads important matches for a sliding date window and hands nearly everything else to an owned
 * SchedulePresenter, including sport type, timers, filters, watch and video requests. The window
 * is built from two day offsets, preDateIndex backward and nextDateIndex forward. Both start at 3
 * and widen by 7 when paging earlier or later. A match request checks connectivity first; on
 * success it fetches the watch-status list, and then SchedulePresenter parses and refreshes the
 * data. onStart attaches the view to the delegate and onStop detaches it.
 */
package com.velvoto.titan.present;

import android.util.Log;
import android.util.SparseArray;

import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;

import java.io.IOException;

import okhttp3.Call;

public class MatchImportantPresenter extends Contract.IMatchImportantPresenter<Contract.IMatchImportantView> {
    private String topDataStr;
    private String endDataStr;
    /**
     * Starting day offset on each side of the requested window.
     */
    private static final int DEFAULT_INDEX = 3;
    /**
     * Step by which either offset grows or shrinks; shrinking is clamped back to DEFAULT_INDEX.
     */
    private static final int ADD_REDUCE_INDEX = 7;
    /**
     * Owned delegate that holds the match data, request model and sport type. This presenter
     * forwards to it rather than keeping its own copies.
     */
    private final SchedulePresenter schedulePresenter = SchedulePresenter.newInstance();
    public static MatchImportantPresenter newInstance() {
        return new MatchImportantPresenter();
    }
    private int preDateIndex = DEFAULT_INDEX;
    private int nextDateIndex = DEFAULT_INDEX;

    @Override
    public void requestMatchData(String dataStr) {
        if (!isBindV()) {
            return;
        }
        // Being offline shows the error but does not return here; requestMatch repeats the check
        // and stops the request.
        if (!NetworkUtils.isNetworkConnected()) {
            mIView.errorRequest();
            NetworkUtils.noNetworkToast();
        }
        // A fresh load always resets both offsets to 3, so the window shrinks back after earlier
        // paging. The dataStr argument does not affect the range.
        restoreDateIndex();
        String timeStr = getfinalDateStr();
        if (isBindV()) {
            mIView.startRefresh();
        }
        requestMatch(timeStr);
    }

    @Override
    public void requestNextTimeGroupMatch() {
        if (!isBindV()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            mIView.errorRequest();
        }
        // Only the forward offset grows. With nextDateIndex at 3 the end offset becomes 10 while
        // the start stays put, so the reply again covers the days already shown as well as the new
        // ones.
        addNextDateIndex();
        String timeStr = getfinalDateStr();
        requestMatch(timeStr);
    }

    @Override
    public void requestPreviewTimeGroupMatch() {
        if (!isBindV()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            mIView.errorRequest();
            NetworkUtils.noNetworkToast();
        }
        addPreDateIndex();
        String dateStr = getfinalDateStr();
        if (isBindV()) {
            mIView.startRefresh();
        }
        requestMatch(dateStr);
    }

    @Override
    public void addPreIndex() {
        // These public adjusters change the offsets without sending a request; the next request
        // picks up the new values.
        preDateIndex = preDateIndex + ADD_REDUCE_INDEX;
    }

    @Override
    public void reducePreIndex() {
        preDateIndex = preDateIndex - ADD_REDUCE_INDEX;
        // For example, 10 - 7 = 3 is kept, while 3 - 7 = -4 is raised back to 3, so the window
        // never gets narrower than the default.
        if (preDateIndex < DEFAULT_INDEX) {
            preDateIndex = DEFAULT_INDEX;
        }
    }

    @Override
    public void addNextIndex() {
        nextDateIndex =nextDateIndex +ADD_REDUCE_INDEX;
    }

    @Override
    public void reduceNextIndex() {
        nextDateIndex = nextDateIndex - ADD_REDUCE_INDEX;
        if (nextDateIndex < DEFAULT_INDEX) {
            nextDateIndex = DEFAULT_INDEX;
        }
    }

    @Override
    public int getcenterJumpPosition() {
        // Returns 0 until the delegate holds match data.
        if (schedulePresenter.getMatchTimelyBean() == null) {
            return 0;
        }
        return schedulePresenter.getMatchFillterModel().getCenterJumpPosition(getSportsType(), schedulePresenter.getMatchTimelyBean().getMatchBean());
    }

    /**
     * 请求重要赛事数据
     * @param timeStr
     */
    private void requestMatch(final String timeStr) {
        if (!NetworkUtils.isNetworkConnected()) {
            // The toast and error appear only when the view is attached and reports itself
            // visible, so a refresh while hidden fails quietly.
            if (isBindV() && mIView.isVisiable()) {
                NetworkUtils.noNetworkToast();
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
            return;
        }
        schedulePresenter.getMatchRequestModel().requestImprotantMatchs(schedulePresenter.getSportsType(), timeStr, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                // jugeMentData decides whether the result is usable; only then is the watch-status
                // list requested.
                if (schedulePresenter.jugeMentData(result) && mIView != null) {
                    schedulePresenter.getMatchRequestModel().requestWatchStatusList(schedulePresenter.getSportsType(), new CustomCallback() {
                        @Override
                        public void success(Call call, String result) {
                            schedulePresenter.jugeMentWatchData(result);
                        }

                        @Override
                        public void error(Call call, IOException e) {
                            Log.e("SchedulePresenter", "获取关注状态失败");
                        }

                        @Override
                        public void onFinish(Call call) {
                            // Runs after either outcome of the watch-status call, so the match
                            // data is parsed and shown even when watch states could not be loaded.
                            schedulePresenter.parserRefreshData();
                        }
                    });
                }
            }

            @Override
            public void error(Call call, IOException e) {
                if (mIView != null && mIView.isVisiable()) {
                    mIView.errorRequest();
                }
            }

            @Override
            public void onFinish(Call call) {
                // Stops the refresh spinner for success and failure of the match request alike.
                if (isBindV()) {
                    mIView.finishRefresh();
                }
            }
        });
    }

    @Override
    public void requestWatch(MatchTimelyBean.MatchBean matchBean) {
        schedulePresenter.requestWatch(matchBean);
    }

    /**
     * 请求视频
     *
     * @param matchId 赛事Id
     */
    @Override
    public void requestMatchVideo(String matchId) {
        schedulePresenter.requestMatchVideo(matchId);
    }

    private String getfinalDateStr() {
        // The offsets go to getNextDay as signed day strings; the defaults give "-3" and "3". The
        // two yyyyMMdd dates are joined with a comma into the single time parameter.
        topDataStr = DateFormedUtils.getNextDay(null, "-" + preDateIndex, "yyyyMMdd");
        endDataStr = DateFormedUtils.getNextDay(null, nextDateIndex + "", "yyyyMMdd");
        return topDataStr + "," + endDataStr;

    }

    /**
     * 还原初始的分天日期索引
     */
    private void restoreDateIndex() {
        preDateIndex = DEFAULT_INDEX;
        nextDateIndex = DEFAULT_INDEX;
    }

    private void addNextDateIndex() {
        nextDateIndex = nextDateIndex + ADD_REDUCE_INDEX;
    }

    private void addPreDateIndex() {
        preDateIndex = preDateIndex + ADD_REDUCE_INDEX;
    }

    @Override
    public String getSportsType() {
        return schedulePresenter.getSportsType();
    }

    @Override
    public void startTime(boolean start) {
        schedulePresenter.startTime(start);
    }

    @Override
    public void stopTime() {
        schedulePresenter.stopTime();
    }

    @Override
    public void changeSportsType(String sportsType) {
        schedulePresenter.changeSportsType(sportsType);
    }

    @Override
    public void pauseAutoRefresh(boolean b) {
        schedulePresenter.pauseAutoRefresh(b);
    }

    @Override
    public SparseArray<String> getAllType() {
        return schedulePresenter.getAllType();
    }

    @Override
    public void refreshDataForNewFillter() {
        schedulePresenter.refreshDataForNewFillter();
    }
    @Override
    public void setAllowFillter(boolean allowFillter) {
        schedulePresenter.setAllowFillter(allowFillter);
    }

    @Override
    public void onStart() {
        // Shares this presenter's view with the delegate, so it must run after the view is bound;
        // from then on SchedulePresenter updates the view itself.
        schedulePresenter.attachMV(mIView);
    }

    @Override
    public void onStop() {
        schedulePresenter.detachMV();
    }
}
