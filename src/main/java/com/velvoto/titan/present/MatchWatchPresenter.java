/*
 * Drives the followed-matches screen. It loads the user's watch list, then fetches those matches
 * by id and lets an owned SchedulePresenter parse and show them. Toggling follow on a match flips
 * its flag, removes it from the shown list when unfollowed, and updates a follow count that
 * decides when the empty state appears. The count starts at -1 and is synced from the view through
 * setWatchCount. Other calls go to the SchedulePresenter, which onStart attaches to the view and
 * onStop detaches.
 */
package com.velvoto.titan.present;

import android.util.SparseArray;

import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class MatchWatchPresenter extends Contract.IMatchWatchPresenter<Contract.IMatchWatchView> {
    private final SchedulePresenter schedulePresenter = SchedulePresenter.newInstance();
    /**
     * Number of followed matches; -1 means setWatchCount has not yet reported a count.
     */
    private int count = -1;
    public static MatchWatchPresenter newInstance() {
        return new MatchWatchPresenter();
    }
    @Override
    public void requestWatch(final MatchTimelyBean.MatchBean matchBean) {
        // The action sent is CANCEL for a match already watched and FOLLOW otherwise, so one call
        // toggles the server state.
        schedulePresenter.getMatchRequestModel().requestWatchMatch("" + matchBean.getMatchID(), matchBean.getMatchTime(), schedulePresenter.getSportsType(),
                matchBean.isWatch() ? "CANCEL" : "FOLLOW", new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                // The local flag flips only after the server confirms the change.
                matchBean.setWatch(!matchBean.isWatch());

                List<MatchTimelyBean.MatchBean> matchBeens = schedulePresenter.getMatchTimelyBean().getMatchBean();
                // Only matches in the shown list change count, and an unfollowed one is also
                // removed from that list. For example, count 1 plus an unfollow gives 0, which
                // shows the view's empty state.
                if (matchBeens != null && matchBeens.size() > 0 && matchBeens.contains(matchBean)) {
                    if (!matchBean.isWatch()) {
                        matchBeens.remove(matchBean);
                        --count;
                    } else {
                        ++count;
                    }
                }
                schedulePresenter.notifyWatchData(matchBean);
                // Re-filters the shared match data so the shown list reflects the change.
                schedulePresenter.fillterData(schedulePresenter.getMatchTimelyBean());
                if (count <= 0) {
                    if (isBindV()) {
                        mIView.noData();
                    }
                }
            }

            @Override
            public void error(Call call, IOException e) {
                if (mIView != null) {
                    mIView.showToast("关注失败");
                }
            }
        });

    }

    @Override
    public void requestMatchVideo(String matchId) {
        schedulePresenter.requestMatchVideo(matchId);
    }


    @Override
    public String getSportsType() {
        return schedulePresenter.getSportsType();
    }

    @Override
    public void startTime(boolean b) {
        schedulePresenter.startTime(b);
    }

    @Override
    public void stopTime() {
        schedulePresenter.stopTime();
    }

    @Override
    public void changeSportsType(String type) {
        schedulePresenter.changeSportsType(type);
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
    public void requestMatchData(String dateStr) {
        if (!isBindV()) {
            return;
        }
        // The date string is stored on the delegate even when offline, so setWatchCount can later
        // reload with it.
        schedulePresenter.setDataStr(dateStr);
        if (!NetworkUtils.isNetworkConnected()) {
            if (isBindV()) {
                NetworkUtils.noNetworkToast();
                mIView.errorRequest();
            }
            return;
        }
        mIView.startRefresh();
        schedulePresenter.getMatchRequestModel().requestWatchStatusList(schedulePresenter.getSportsType(), new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                schedulePresenter.jugeMentWatchData(result);
                // A null response or a zero count skips the second request and shows the empty
                // state.
                if (schedulePresenter.getMatchWatchListResponse() != null && schedulePresenter.getMatchWatchListResponse().getContent().getCount() != 0) {
                    // Second step: the ids from the watch list are sent to fetch the full match
                    // records, which the delegate then parses and shows.
                    schedulePresenter.getMatchRequestModel().requestMatchsForIds(schedulePresenter.getSportsType(),
                            schedulePresenter.getMatchWatchListResponse().getContent().getList(), new CustomCallback() {
                                @Override
                                public void success(Call call, String result) {
                                    if (schedulePresenter.jugeMentData(result) && mIView != null) {
                                        schedulePresenter.parserRefreshData();
                                    }
                                }

                                @Override
                                public void error(Call call, IOException e) {
                                    if (mIView != null && mIView.isVisiable()) {
                                        mIView.errorRequest();
                                    }
                                }
                            });
                } else {
                    if (isBindV()) {
                        mIView.noData();
                    }
                }
            }

            @Override
            public void error(Call call, IOException e) {
                // A failed watch-list request shows the empty state rather than an error.
                if (isBindV()) {
                    mIView.noData();
                }
            }
        });
    }

    @Override
    public void setAllowFillter(boolean allowFillter) {
        schedulePresenter.setAllowFillter(allowFillter);
    }

    @Override
    public void onStart() {
        schedulePresenter.attachMV(mIView);
    }

    @Override
    public void onStop() {
        schedulePresenter.detachMV();
    }
    /**
     * 关注界面的 比赛数量统计
     *
     * @param followCountList 关注数据 数量集合
     */
    @Override
    public void setWatchCount(List<Integer> followCountList) {
        if (followCountList != null) {
            // A known count that differs from the new list size means the followed set has
            // changed, so the data is reloaded with the stored date string. For example, count 3
            // and a list of 2 reloads and stores 2, while the first report only records the size.
            if (count != -1 && count != followCountList.size()) {
                requestMatchData(schedulePresenter.getDataStr());
                count = followCountList.size();
            } else {
                count =  followCountList.size();
            }

        }
    }
}
