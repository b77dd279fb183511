/*
 * Shows the matches the user follows in a list, using an MVP presenter that fetches match data
 * with `dataStr` and sends results back through the view callbacks such as `resetAdapterData`,
 * `appendAdapterData`, `noData` and `finishRefresh`. The fragment arguments set `dataStr`, the
 * sports type (with "soccer" used when it is empty) and whether the follow icon shows, and
 * `updateData` can change them later. A reload starts from several places: the first time the
 * fragment becomes visible, restored view state, swipe-to-refresh, the no-network retry, every
 * resume after the first, and a change of sports type. The presenter timer runs while the fragment
 * is visible and stops when it is hidden or paused.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.present.MatchWatchPresenter;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MatchWatchFragment extends BaseMVPFragment<Contract.IMatchWatchPresenter<Contract.IMatchWatchView>> implements Contract.IMatchWatchView {
    protected View noDataLyt;
    protected ScheduleFragmentAdapter mAdapter;
    private RecyclerView recycler_view;
    /**
     * Stays true until the first `onResume` finishes, so that first resume does not reload; later
     * resumes reload when the presenter is bound and the network is up.
     */
    protected boolean isFrist = true;//第一次刷新时间

    /**
     * Request argument taken from the fragment arguments and replaced by `updateData`; every
     * `requestMatchData` call passes it unchanged.
     */
    protected String dataStr;
    private final String text_no_data = "没有关注的比赛";
    private Activity activity;
    private CommonLazyFragmentRefreshView refreshView;

    @Override
    public BasePresenter initPresenter() {
        // Filtering is turned off on this presenter with `setAllowFillter(false)`.
        MatchWatchPresenter matchWatchPresenter = MatchWatchPresenter.newInstance();
        matchWatchPresenter.setAllowFillter(false);
        return matchWatchPresenter;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after `onCreateView`, so `mPresenter` and `dataStr` are already set; it requests
        // data whether or not the fragment is visible.
        mPresenter.requestMatchData(dataStr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View rootView = inflater.inflate(R.layout.fragment_match_living, container, false);
       activity = getActivity();
       // `init` calls `mPresenter` and creates `mAdapter`, `initAdapterView` needs that adapter,
       // and `setLisitener` needs the views and `noNetWorkManager` from `init`, so this order must
       // hold.
       initMVP();
       init(rootView);
       initAdapterView();
       setLisitener();

       return rootView;
    }

    protected void init(View rootView) {
        noNetWorkManager = new NoNetWorkManager((ViewGroup) rootView);
        Bundle bundle = getArguments();
        String watchStatus = null;
        // With no arguments the sports type is left unchanged, `dataStr` stays null and
        // `watchStatus` stays null, so the follow icon is shown.
        if (bundle != null){
            dataStr = bundle.getString("dataStr");
            if (TextUtils.isEmpty(bundle.getString("sportsType"))){
                mPresenter.changeSportsType("soccer");
            }else {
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

        // The refresh view wraps the swipe layout and the no-network layout, and uses
        // `text_no_data` as its empty-list message.
        refreshView = new CommonLazyFragmentRefreshView(layout_swipe_refresh, null,
                null, null, layout_no_netwrok, "", "",text_no_data);

        mAdapter = new ScheduleFragmentAdapter((EventActivity) activity, this);
        mAdapter.setOnWatchClickLisitener(new ScheduleFragmentAdapter.WatchClickLisitener() {
            @Override
            public void clickWatch(MatchTimelyBean.MatchBean matchBean) {
                // The event is logged before the login check, so clicks from logged-out users are
                // recorded too; CANCEL is logged when the match is already followed, otherwise
                // ADD, and any sports type other than "soccer" is logged as basketball.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHFOLLOWLIST_FOLLOW,
                        LogValueFactory.createMatchfollowlistlistFollowValue(matchBean.getMatchID() + "",
                                matchBean.getHomeName(), matchBean.getGuestName(), matchBean.getLeagueName(),
                                matchBean.getMatchTime(), matchBean.getMatchStatus() + "", matchBean.isWatch()
                                        ? LogValueFactory.ValueEnum.CANCEL : LogValueFactory.ValueEnum.ADD, matchBean.getSportsType().equals("soccer")
                                        ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                // Logged-out users are sent to login and no follow request is made.
                if (!SPUtils.getInstance().isLogin()){
                    IntentUtils.openLogin(activity);
                    return;
                }
                mPresenter.requestWatch(matchBean);
            }

            @Override
            public void videoWatch(MatchTimelyBean.MatchBean matchBean) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHFOLLOWLIST_VIDEOHIGHLIGHTS,
                        LogValueFactory.createMatchfollowlistVideohighlightsValue(matchBean.getMatchID() + "",
                                matchBean.getHomeName(), matchBean.getGuestName(), matchBean.getLeagueName(),
                                matchBean.getMatchTime(), matchBean.getMatchStatus() + "", matchBean.getSportsType().equals("soccer")
                                        ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                mPresenter.requestMatchVideo(matchBean.getMatchID() + "");
            }

            @Override
            public void infoWatch(MatchTimelyBean.MatchBean matchBean) {
                // Opens match detail on a fixed tab label rather than the default tab.
                IntentUtils.openMatchDetail(activity, matchBean.getMatchID(), matchBean.getSportsType(), "情报");
            }
        });

        // The follow icon shows only when `watchStatus` is missing or empty.
        mAdapter.isShowWatchIcon(TextUtils.isEmpty(watchStatus));
    }

    protected void initAdapterView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        recycler_view.setAdapter(mAdapter);
    }

    private void setLisitener() {
        layout_swipe_refresh.setOnRefreshListener(() -> {
            // When offline, the spinner stops at once and a toast with a null message is shown
            // instead of reloading.
            if (!NetworkUtils.isNetworkConnected()){
                ToastUtils.getInstance().makeToast(null);
                layout_swipe_refresh.setRefreshing(false);
                return;
            }
            mPresenter.requestMatchData(dataStr);
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Scroll events go to `refreshView`.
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
                // The retry reloads only when `showView()` returns false.
                if (!noNetWorkManager.showView()){
                    mPresenter.requestMatchData(dataStr);
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils. openPdfOffline(activity);
            }
        });

    }

    @Override
    public void startRefresh() {
        // The empty layout is hidden before the spinner so both never show together.
        noDataLyt.setVisibility(View.GONE);
        refreshView.startRefresh();
    }

    @Override
    public void finishRefresh() {
        // The no-network overlay is finished only when it is showing and `showView()` is false;
        // the spinner is stopped in every case.
        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()){
            noNetWorkManager.loadFinish();
        }
        refreshView.finishRefresh();
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void noMoreData() {
        refreshView.noMoreData();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.getInstance().makeToast(message);
    }

    @Override
    public void showNoNetwork(boolean isNeedTryAgain) {
        showNoNetworkToast(isNeedTryAgain);
        // The spinner is stopped here because the presenter does not call `finishRefresh` on this
        // path.
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void noData() {
        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()){
            noNetWorkManager.loadFinish();
        }
        // The empty layout is shown and old rows are cleared, so the previous sport's list does
        // not stay on screen.
        noDataLyt.setVisibility(View.VISIBLE);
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
        // Type 0 opens the web view with extra color and style arguments, type 1 opens it with
        // defaults, and any other value opens nothing.
        if (videoType == 0){
            IntentUtils.openWebView(activity, videoUrl, "#ffffffff", "#ff000000", "black", true);
        }else if (videoType == 1){
            IntentUtils.openWebView(activity, videoUrl);
        }
    }

    @Override
    public void runInMain(Consumer consumer) {
        // The consumer is run on the UI thread with a null argument.
        activity.runOnUiThread(() -> consumer.accept(null));
    }

    @Override
    public void resetAdapterData(List<MatchTimelyBean.MatchBean> datas) {
        // Decides the empty layout from the new list alone, because that list fully replaces the
        // adapter's rows.
        if (datas.size() == 0){
            noDataLyt.setVisibility(View.VISIBLE);
        }else {
            noDataLyt.setVisibility(View.GONE);
        }
        mAdapter.resetDataList(datas);
    }

    @Override
    public void appendAdapterData(List<MatchTimelyBean.MatchBean> datas) {
        if (!noNetWorkManager.showView()){
            noNetWorkManager.loadFinish();
        }
        // The empty layout depends only on the appended batch, so an empty batch shows it even
        // when earlier rows remain in the adapter.
        if (datas.size() == 0){
            noDataLyt.setVisibility(View.VISIBLE);
        }else {
            noDataLyt.setVisibility(View.GONE);
        }
        mAdapter.appendDataList(datas);
    }

    @Override
    public void notifyAdapterData() {
        if (!noNetWorkManager.showView()){
            noNetWorkManager.loadFinish();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateData(Bundle bundle) {
        if (bundle == null) return;
        if (mPresenter == null) return;
        // The keys are checked in order, and the first two end the call. For example, a bundle
        // holding allType=0 only triggers `getAllType()`; without allType, a refreshFillter value
        // only triggers `refreshDataForNewFillter()`.
        if (bundle.getInt("allType", -1) != -1){
            mPresenter.getAllType();
            return;
        }

        if (bundle.getInt("refreshFillter", -1) != -1){
            mPresenter.refreshDataForNewFillter();
            return;
        }

        // The follow count goes to the presenter, and rows already loaded have their follow state
        // updated in place without a new request.
        ArrayList<Integer> watchIdList = bundle.getIntegerArrayList("watchNumID");
        if (watchIdList != null){
            mPresenter.setWatchCount(watchIdList);
            if (mAdapter != null && mAdapter.getItemCount() > 0){
                List<MatchTimelyBean.MatchBean> datas = mAdapter.getDataList();
                MatchDataParserModel.updateWatchData(datas, watchIdList);
                mAdapter.notifyDataSetChanged();
            }
        }

        // Both values are read whether or not they are present, so a bundle without "dataStr" sets
        // `dataStr` to null.
        dataStr = bundle.getString("dataStr");
        String sportType = mPresenter.getSportsType();
        mPresenter.changeSportsType(bundle.getString("sportsType"));
        // When the list is empty and `showView()` is true, the method returns without reloading.
        if (mAdapter == null || mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0){
            if (noNetWorkManager.showView()){
                return;
            }
        }
        // Reloads only when the sports type really changed and the fragment is visible. For
        // example, switching from "soccer" to another type clears the rows and requests again,
        // while passing "soccer" again does nothing.
        if (!TextUtils.equals(sportType, mPresenter.getSportsType()) && isVisible()){
            mAdapter.clearDataList();
            mPresenter.requestMatchData(dataStr);
        }

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // Loads the first data when the fragment is first shown, unless `showView()` is true; it
        // always returns true.
        if (!noNetWorkManager.showView()){
            mPresenter.requestMatchData(dataStr);
        }
        return true;
    }

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // When the overlay is up, a loading state is shown and the data is reloaded. Otherwise
        // only the presenter timer restarts, so in the overlay branch the timer does not start.
        if (noNetWorkManager.isShow()){
            if (!noNetWorkManager.showView()){
                noNetWorkManager.showLoading();
                mPresenter.requestMatchData(dataStr);
            }
        }else {
            mPresenter.startTime(true);
        }
    }

    @Override
    protected void onInvisibleToUser() {
        // The page-end event is paired with the page-start event only when the `isStartPage` flag
        // is set; the timer stops in every case.
        if (isStartPage){
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
        mPresenter.stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens while the fragment is hidden, or when there are no rows and `showView()`
        // is true. The first resume only clears `isFrist`.
        if (!isVisible())return;
        if (mAdapter == null || mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0){
            if (noNetWorkManager.showView()){
                return;
            }
        }
        if (!isFrist) {
            if (mPresenter.isBindV() && NetworkUtils.isNetworkConnected()) {
                if (noNetWorkManager.isShow()){
                    noNetWorkManager.showLoading();
                }
                mPresenter.requestMatchData(dataStr);
            }
        }
        isFrist = false;
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer here as well as in `onInvisibleToUser`, so it stops even when the
        // fragment goes to the background while it is visible.
        mPresenter.stopTime();
    }

    @Override
    protected void noNetworkClick() {
        mPresenter.requestMatchData(dataStr);
    }

    @Override
    public void onDestroy() {
        // The MVP pair is torn down before the base class runs its own destroy steps.
        destoryMVP();
        super.onDestroy();
    }
}
