/*
 * Shows one day's matches for a sport, binding a ScheduleFragmentAdapter to the presenter from
 * SchedulePresenter and implementing the IMatchView callbacks that the presenter calls back into.
 * onCreateView binds the presenter, reads arguments, builds the views and adapter, then attaches
 * listeners. No data is fetched until the fragment first becomes visible. After that, swipe,
 * retry, resume and a changed day or sport in updateData fetch again, all with the shared dataStr.
 * Becoming visible restarts the presenter's timer, and hiding or pausing stops it.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnebex.rhine.functional.Consumer;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.ScheduleFragmentAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVPFragment;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.commonview.CommonLazyFragmentRefreshView;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.MatchDataParserModel;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.present.SchedulePresenter;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛程: the matches of one day (arguments/updateData "dataStr", empty for today's live list) and
 * sport ("sportsType"), filtered by league (MatchFillterActivity), with follow and highlight
 * buttons. The work is done by SchedulePresenter; hosted by NewMatchFragment and
 * MatchResultActivity.
 */
public class ScheduleFragment extends BaseMVPFragment<Contract.IMatchPresenter<Contract.IMatchView>> implements Contract.IMatchView {
    protected View noDataLyt;
    protected ScheduleFragmentAdapter mAdapter;
    private RecyclerView recycler_view;
    /**
     * Starts true so the first visible onResume skips an extra request, then is cleared. A resume
     * while hidden returns before clearing it.
     */
    protected boolean isFrist = true;

    /**
     * The day sent with every requestMatchData. It is read from the arguments in init and replaced
     * by updateData.
     */
    protected String dataStr;
    private final String text_no_data = "暂无比赛";
    private Activity activity;
    private CommonLazyFragmentRefreshView refreshView;

    @Override
    public BasePresenter initPresenter() {
        return SchedulePresenter.newInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_match_living, container, false);
        activity = getActivity();
        // initMVP must come before init, since init calls mPresenter.changeSportsType when the
        // arguments carry a sport.
        initMVP();
        init(rootView);
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        // mAdapter is built in init, so it can only be attached after init has run.
        recycler_view.setAdapter(mAdapter);
        setLisitener();
        return rootView;
    }

    protected void init(View rootView) {
        noNetWorkManager = new NoNetWorkManager((ViewGroup) rootView);
        Bundle bundle = getArguments();
        String watchStatus = null;
        if (bundle != null) {
            dataStr = bundle.getString("dataStr");
            // An empty or missing sportsType leaves the presenter's current sport unchanged.
            if (!TextUtils.isEmpty(bundle.getString("sportsType"))) {
                mPresenter.changeSportsType(bundle.getString("sportsType"));
            }
            watchStatus = bundle.getString("watchStatus");
        }
        layout_swipe_refresh = rootView.findViewById(R.id.layout_swipe_refresh);
        recycler_view = rootView.findViewById(R.id.recycler_view);
        layout_no_netwrok = rootView.findViewById(R.id.layout_no_netwrok);
        tv_refresh = rootView.findViewById(R.id.tv_refresh);
        iv_no_network = rootView.findViewById(R.id.iv_no_network);
        tv_network_msg = rootView.findViewById(R.id.tv_network_msg);
        noDataLyt = rootView.findViewById(R.id.no_data_lyt);

        // Only the swipe layout, the no-network layout and the no-data text are passed; the other
        // slots are null or empty.
        refreshView = new CommonLazyFragmentRefreshView(layout_swipe_refresh, null,
                null, null, layout_no_netwrok, "", "", text_no_data);

        mAdapter = new ScheduleFragmentAdapter((EventActivity) activity, this);
        mAdapter.setOnWatchClickLisitener(new ScheduleFragmentAdapter.WatchClickLisitener() {
            @Override
            public void clickWatch(MatchTimelyBean.MatchBean matchBean) {
                // Following needs a logged-in user; otherwise the login screen opens and no
                // request is sent.
                if (!SPUtils.getInstance().isLogin()) {
                    IntentUtils.openLogin(activity);
                    return;
                }
                mPresenter.requestWatch(matchBean);
            }

            @Override
            public void videoWatch(MatchTimelyBean.MatchBean matchBean) {
                mPresenter.requestMatchVideo(matchBean.getMatchID() + "");
            }

            @Override
            public void infoWatch(MatchTimelyBean.MatchBean matchBean) {
                IntentUtils.openMatchDetail(activity, matchBean.getMatchID(), matchBean.getSportsType(), "情报");
            }
        });
        // Results pages pass a watchStatus and show no follow button.
        mAdapter.isShowWatchIcon(TextUtils.isEmpty(watchStatus));
    }

    private void setLisitener() {
        layout_swipe_refresh.setOnRefreshListener(() -> {
            // With no connection the toast shows and the spinner stops here, because no request is
            // made.
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.getInstance().makeToast(null);
                layout_swipe_refresh.setRefreshing(false);
                return;
            }
            mPresenter.requestMatchData(dataStr);
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Scroll state and offsets go to refreshView unchanged.
                refreshView.setRecyclerOnScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                refreshView.setRecyclerOnScrolled(recyclerView, dx, dy);
            }
        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // Retry loads only when showView() returns false, the same guard used by the first
                // load and by the reload on becoming visible again.
                if (!noNetWorkManager.showView()) {
                    mPresenter.requestMatchData(dataStr);
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    @Override
    public void startRefresh() {
        noDataLyt.setVisibility(View.GONE);
        refreshView.startRefresh();
    }

    @Override
    public void finishRefresh() {
        // The no-network layer is finished only when it is showing and showView() now returns
        // false.
        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        refreshView.finishRefresh();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.getInstance().makeToast(message);
    }

    @Override
    public void showNoNetwork(boolean isNeedTryAgain) {
        showNoNetworkToast(isNeedTryAgain);
        // Stops the swipe spinner as well as showing the no-network toast.
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void noData() {
        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        noDataLyt.setVisibility(View.VISIBLE);
        // Clearing the adapter keeps rows from an earlier day or sport from staying under the
        // no-data layout.
        mAdapter.clearDataList();
    }

    @Override
    public void errorRequest() {
        refreshView.errorRequest();
    }

    @Override
    public void noNetWork() {
        refreshView.noNetWork();
    }

    @Override
    public boolean isVisiable() {
        return isVisibleToUser();
    }

    @Override
    public void openVideoWeb(String videoUrl, int videoType) {
        // videoType 0 opens the web view with explicit colours and style, 1 with defaults; any
        // other value opens nothing.
        if (videoType == 0) {
            IntentUtils.openWebView(activity, videoUrl, "#ffffffff", "#ff000000", "black", true);
        } else if (videoType == 1) {
            IntentUtils.openWebView(activity, videoUrl);
        }
    }

    @Override
    public void runInMain(Consumer consumer) {
        // Runs the consumer on the UI thread of the activity captured in onCreateView, always
        // passing null.
        activity.runOnUiThread(() -> consumer.accept(null));
    }

    /**
     * Called by SchedulePresenter with the (filtered) matches.
     */
    public void resetAdapterData(List<MatchTimelyBean.MatchBean> datas) {
        // An empty list shows the no-data layout; any rows hide it.
        noDataLyt.setVisibility(datas.size() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.resetDataList(datas);
    }

    @Override
    public void notifyAdapterData() {
        if (!noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * "allType" and "refreshFillter" come from the filter button and the filter result;
     * "watchNumID" marks followed matches; "dataStr" (a day) and "sportsType" reload the list when
     * they change.
     */
    @Override
    public void updateData(Bundle bundle) {
        // These returns skip calls that arrive without a bundle or before initMVP has set the
        // presenter.
        if (bundle == null) return;
        if (mPresenter == null) return;
        // allType and refreshFillter are flags: any value other than the -1 default handles that
        // case and ends the call. So a bundle carrying allType never reaches the filter refresh,
        // the follow update or a reload.
        if (bundle.getInt("allType", -1) != -1) {
            mPresenter.getAllType();
            return;
        }
        if (bundle.getInt("refreshFillter", -1) != -1) {
            mPresenter.refreshDataForNewFillter();
            return;
        }
        ArrayList<Integer> watchIdList = bundle.getIntegerArrayList("watchNumID");
        // Followed ids are applied in place to the current rows, and only when the list already
        // has items.
        if (watchIdList != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            MatchDataParserModel.updateWatchData(mAdapter.getDataList(), watchIdList);
            mAdapter.notifyDataSetChanged();
        }
        boolean reload = false;
        // containsKey lets a bundle set the day to null or empty. For example, a stored "2" with a
        // bundle holding null counts as a change and reloads, while an equal value does nothing.
        if (bundle.containsKey("dataStr") && !TextUtils.equals(dataStr, bundle.getString("dataStr"))) {
            dataStr = bundle.getString("dataStr");
            reload = true;
        }
        String sportsType = bundle.getString("sportsType");
        if (!TextUtils.isEmpty(sportsType) && !TextUtils.equals(sportsType, mPresenter.getSportsType())) {
            mPresenter.changeSportsType(sportsType);
            reload = true;
        }
        // A changed day and a changed sport together cause one reload. The old rows are cleared
        // first so they don't show while the new list loads.
        if (reload && mAdapter != null) {
            mAdapter.clearDataList();
            mPresenter.requestMatchData(dataStr);
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        if (!noNetWorkManager.showView()) {
            // This is the first fetch for the fragment, since onCreateView requests nothing.
            mPresenter.requestMatchData(dataStr);
        }
        return true;
    }

    @Override
    protected void onVisibleToUser() {
        // Paired with onPageEnd in onInvisibleToUser, which runs only when isStartPage is set.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // If the no-network layer is up, it shows loading and fetches again; otherwise only the
        // presenter's timer restarts.
        if (noNetWorkManager.isShow()) {
            if (!noNetWorkManager.showView()) {
                noNetWorkManager.showLoading();
                mPresenter.requestMatchData(dataStr);
            }
        } else {
            mPresenter.startTime(true);
        }
    }

    @Override
    protected void onInvisibleToUser() {
        if (isStartPage) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
        mPresenter.stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while not visible does nothing and leaves isFrist as it was.
        if (!isVisible()) return;
        // Later visible resumes fetch again, but only while the presenter still has its view and
        // the device is connected.
        if (!isFrist && mPresenter.isBindV() && NetworkUtils.isNetworkConnected()) {
            mPresenter.requestMatchData(dataStr);
        }
        isFrist = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer stops on every pause, visible or not, and onVisibleToUser starts it again.
        mPresenter.stopTime();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected void noNetworkClick() {
        mPresenter.requestMatchData(dataStr);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before super.onDestroy runs.
        destoryMVP();
        super.onDestroy();
    }
}
