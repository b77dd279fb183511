/*
 * Shows a time-grouped list of matches with sticky headers and passes every load, follow and video
 * action to a presenter, which reports back through this fragment's view methods. onCreateView
 * builds the presenter, reads the arguments, creates the adapter and wires the gestures. The flags
 * isRefresh, isLoadPre and isLoadMore record which kind of request is in flight. resetAdapterData
 * reads them to pick the scroll behaviour and then clears them. A NoNetWorkManager overlay gates
 * several requests, and the visibility and pause callbacks start and stop the presenter's timing
 * through startTime and stopTime.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lemon.view.RefreshRecyclerView;

import com.dalnebex.rhine.functional.Consumer;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MatchImportantAdapter;
import com.velvoto.titan.anim.MatchImportantRefreshAnimation;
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
import com.velvoto.titan.present.MatchImportantPresenter;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛重点列表Fragment
 */
public class MatchImportantFragment extends BaseMVPFragment<Contract.IMatchImportantPresenter>
        implements Contract.IMatchImportantView {

    /**
     * Passed unchanged to every requestMatchData call; set from the arguments in init and replaced
     * in updateData, where a missing key gives null.
     */
    protected String dataStr;
    protected MatchImportantAdapter mAdapter;

    // 是否首次 onResume
    protected boolean isFrist = true;
    /**
     * Set by pull-down before the previous time group is requested, so resetAdapterData keeps the
     * old first item in view.
     */
    private boolean isLoadPre = false;
    /**
     * Starts true, so the first non-empty delivery to resetAdapterData jumps to the center match.
     */
    private boolean isRefresh = true;
    /**
     * Set before the next time group is requested, so resetAdapterData restores the earlier scroll
     * position.
     */
    private boolean isLoadMore = false;

    private Activity activity;
    /**
     * The same text goes to noDataTv and to refreshView, so both empty states read the same.
     */
    private final String text_no_data = "当前时间段没有比赛";
    private RecyclerView.AdapterDataObserver observer;
    private LinearLayoutManager layoutManager;
    private StickyRecyclerHeadersDecoration headersDecor;
    protected TextView noDataTv;
    private RefreshRecyclerView recycler_view;
    private ImageView refreshImg;
    private CommonLazyFragmentRefreshView refreshView;
    private MatchImportantRefreshAnimation refreshAnimation;

    public MatchImportantFragment() {

    }

    @Override
    public BasePresenter initPresenter() {
        // Filtering is turned off for this list's presenter.
        MatchImportantPresenter presenter = MatchImportantPresenter.newInstance();
        presenter.setAllowFillter(false);
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_important, container, false);
        activity = getActivity();

        // Order matters: init calls mPresenter.changeSportsType, so the presenter must exist
        // first, and initAdapterView and setLisitener both use the adapter that init creates.
        initMVP();
        init(view);
        initAdapterView();

        setLisitener();

        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Requests data each time view state is restored, on top of the request made in
        // onFirstVisibleToUser.
        mPresenter.requestMatchData(dataStr);
    }

    /**
     * 初始化view
     */
    protected void init(View view) {
        noNetWorkManager = new NoNetWorkManager((ViewGroup) view);

        String watchStatus = null;
        Bundle args = getArguments();
        if (args != null) {
            dataStr = args.getString("dataStr");
            // A missing or empty sportsType falls back to "soccer".
            if (TextUtils.isEmpty(args.getString("sportsType"))) {
                mPresenter.changeSportsType("soccer");
            } else {
                mPresenter.changeSportsType(args.getString("sportsType"));
            }
            watchStatus = args.getString("watchStatus");
        }
        recycler_view = view.findViewById(R.id.recycler_view);
        layout_no_netwrok = view.findViewById(R.id.layout_no_netwrok);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        iv_no_network = view.findViewById(R.id.iv_no_network);
        tv_network_msg = view.findViewById(R.id.tv_network_msg);
        refreshImg = view.findViewById(R.id.match_important_refresh_iv);
        noDataTv = view.findViewById(R.id.no_data_tv);
        noDataTv.setText(text_no_data);
        // Only the no-network layout and the no-data text are handed over; the first four
        // arguments are null.
        refreshView
                = new CommonLazyFragmentRefreshView(null, null, null, null, layout_no_netwrok, "", "", text_no_data);
        mAdapter = new MatchImportantAdapter(this);
        mAdapter.setOnWatchClickLisitener(new MatchImportantAdapter.WatchClickLisitener() {
            @Override
            public void clickWatch(MatchTimelyBean.MatchBean data) {
                // Logs CANCEL when the match is already watched and ADD otherwise; any sports type
                // other than "soccer" is logged as basketball.
                LogModel.getInstance().putLogToDb(context,
                        LogIdEnum.MATCHIMPORTANTLIST_FOLLOW,
                        LogValueFactory.createMatchimportantlistFollowValue(data.getMatchID() + "",
                                data.getHomeName(), data.getGuestName(), data.getLeagueName(),
                                data.getMatchTime(),
                                data.getMatchStatus() + "",
                                data.isWatch() ? LogValueFactory.ValueEnum.CANCEL : LogValueFactory.ValueEnum.ADD,
                                data.getSportsType().equals("soccer") ? LogValueFactory.ValueEnum.SPORTS_SOCCER
                                        : LogValueFactory.ValueEnum.SPORTS_BASKET));

                // Logged-out users get the login screen, and no watch request is sent.
                if (!SPUtils.getInstance().isLogin()) {
                    IntentUtils.openLogin(activity);
                } else {
                    mPresenter.requestWatch(data);
                }
            }

            @Override
            public void videoWatch(MatchTimelyBean.MatchBean data) {
                // Logs the highlight tap before asking the presenter for the match video by its ID
                // as a string.
                LogModel.getInstance().putLogToDb(context,
                        LogIdEnum.MATCHIMPORTANTLIST_VIDEOHIGHLIGHTS,
                        LogValueFactory.createMatchimportantlistVideohighlightsValue(data.getMatchID() + "",
                                data.getHomeName(), data.getGuestName(), data.getLeagueName(), data.getMatchTime(),
                                data.getMatchStatus() + "",
                                data.getSportsType().equals("soccer") ? LogValueFactory.ValueEnum.SPORTS_SOCCER
                                        : LogValueFactory.ValueEnum.SPORTS_BASKET));
                mPresenter.requestMatchVideo(data.getMatchID() + "");
            }

            @Override
            public void infoWatch(MatchTimelyBean.MatchBean matchData) {
                // Opens match detail on the tab labelled "情报".
                IntentUtils.openMatchDetail(activity, matchData.getMatchID(), matchData.getSportsType(), "情报");
            }
        });
        // The watch icon shows only when the watchStatus argument is absent or empty.
        mAdapter.isShowWatchIcon(TextUtils.isEmpty(watchStatus));
    }

    /**
     * 初始化adapter view
     */
    protected void initAdapterView() {
        layoutManager = new LinearLayoutManager(activity);
        recycler_view.setLayoutManager(layoutManager);

        // The sticky headers take their views from the adapter and go on the inner RecyclerView
        // rather than on the wrapper.
        headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        recycler_view.getRecyclerView().addItemDecoration(headersDecor);
        recycler_view.setAdapter(mAdapter);
    }

    private void setLisitener() {
        refreshImg.setOnClickListener(view -> {
            LogModel.getInstance().putLogToDb(context,
                    LogIdEnum.MATCHIMPORTANTLIST_REFRESH,
                    LogValueFactory
                            .createMatchimportantlistRefreshValue("soccer".equals(mPresenter.getSportsType()) ?
                                    LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
            // isRefresh makes the returned data jump to the center match; the icon also starts
            // rotating.
            isRefresh = true;
            mPresenter.requestMatchData(dataStr);
            startRefreshAnimation();
        });
        // Pull-down loads the previous time group instead of reloading the current one. When
        // offline it only closes the spinner and sets no flag.
        recycler_view.addRefreshAction(() -> {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.getInstance().makeToast(null);
                recycler_view.dismissSwipeRefresh();
                return;
            }
            isLoadPre = true;
            mPresenter.requestPreviewTimeGroupMatch();
        });
        // A retry after a load-more error follows the same path as a normal load-more.
        recycler_view.addLoadMoreErrorAction(() -> {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.getInstance().makeToast(null);
                recycler_view.dismissSwipeRefresh();
                mAdapter.showLoadMoreError();
                return;
            }
            isLoadMore = true;
            mPresenter.requestNextTimeGroupMatch();
        });

        // When offline, load-more shows the error footer instead of requesting, and isLoadMore
        // stays false.
        recycler_view.addLoadMoreAction(() -> {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.getInstance().makeToast(null);
                recycler_view.dismissSwipeRefresh();
                mAdapter.showLoadMoreError();
                return;
            }
            isLoadMore = true;
            mPresenter.requestNextTimeGroupMatch();
        });
        // Any full data-set change clears the cached sticky header views, so headers match the new
        // rows.
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        };
        mAdapter.registerAdapterDataObserver(observer);

        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // The early return on showView() is the same check that onFirstVisibleToUser,
                // updateData and onVisibleToUser make before they request data.
                if (noNetWorkManager.showView()) {
                    return;
                }
                mPresenter.requestMatchData(dataStr);
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }


    @Override
    public void startRefresh() {
        // Hides the empty-state text so it does not show over the spinner.
        noDataTv.setVisibility(View.GONE);
        recycler_view.showSwipeRefresh();
    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void finishRefresh() {
        // The loading state ends only when the overlay is shown and showView() returns false.
        if (noNetWorkManager.isShow()) {
            if (!noNetWorkManager.showView()) {
                noNetWorkManager.loadFinish();
            }
        }
        recycler_view.dismissSwipeRefresh();
    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void noMoreData() {
        refreshView.noMoreData();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg);
    }

    @Override
    public void showNoNetwork(boolean isContinueInitDate) {
        showNoNetworkToast(isContinueInitDate);
        recycler_view.dismissSwipeRefresh();
    }

    @Override
    public void noData() {
        recycler_view.dismissSwipeRefresh();
        refreshView.noData();
        noDataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void errorRequest() {
        // The full-page overlay appears only when nothing is listed yet; a list that already has
        // rows stays visible and gets the load-more error footer.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            noNetWorkManager.showView(true);
        }
        recycler_view.dismissSwipeRefresh();
        mAdapter.showLoadMoreError();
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
    public void resetAdapterData(List<MatchTimelyBean.MatchBean> datas) {
        noNetWorkManager.loadFinish();
        // An empty delivery changes no rows but still clears all three flags.
        if (datas.size() == 0) {
            isRefresh = false;
            isLoadPre = false;
            isLoadMore = false;
            return;
        }

        int innerHeight = 0;
        if (isLoadPre) {
            // Counts the prepended rows, which is also the new index of the old first row.
            // Example: 20 rows before, 32 after, gives 12.
            innerHeight = datas.size() - mAdapter.getData().size();
        }
        int scorll_position = -1;
        if (isLoadMore) {
            // Read before the adapter is replaced, so load-more can return to the row the user was
            // looking at.
            scorll_position = layoutManager.findFirstCompletelyVisibleItemPosition();
        }

        // Rows are replaced only when the count or the first row's sports type differs. Because of
        // short-circuiting, an empty adapter always takes this branch before its get(0) is
        // reached.
        if (datas.size() == 0 || datas.size() != mAdapter.getData().size() || !TextUtils
                .equals(datas.get(0).getSportsType(),
                        mAdapter.getData().get(0).getSportsType())) {
            noDataTv.setVisibility(View.GONE);
            mAdapter.clear();
            mAdapter.addAll(datas);

            if (isLoadPre) {
                // 要加载之前的
                loadPreScorll(innerHeight);
            }
            if (isRefresh) {
                jumpCenterTopDirect();
            }
            if (isLoadMore) {
                loadMoreScorll(scorll_position);
            }
        } else {
            // Same count and same type means the requested group added nothing. The list is kept
            // and the presenter's matching index is stepped back with reduceNextIndex or
            // reducePreIndex.
            if (isLoadMore) {
                recycler_view.showNoMore();
                mPresenter.reduceNextIndex();
            } else if (isLoadPre) {

                mPresenter.reducePreIndex();
                recycler_view.dismissSwipeRefresh();
                showToast("已无更多之前的比赛数据");
            } else if (isRefresh) {
                jumpCenterTopDirect();
            } else {
                // A delivery with no flag set, such as a plain reload, only redraws the existing
                // rows.
                mAdapter.notifyDataSetChanged();
            }

        }

        // Clearing the flags here means the next unrelated delivery does not scroll.
        isRefresh = false;
        isLoadPre = false;
        isLoadMore = false;
    }

    @Override
    public void appendAdapterData(List<MatchTimelyBean.MatchBean> datas) {
        noNetWorkManager.loadFinish();
        // Appends with no scroll handling, and the flags are left as they are.
        noDataTv.setVisibility(View.GONE);
        // 直接添加
        mAdapter.addAll(datas);
    }

    @Override
    public void notifyAdapterData() {
        noNetWorkManager.loadFinish();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateData(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (mPresenter == null) {
            return;
        }

        // allType and refreshFillter take priority and return at once; a list of watch IDs does
        // not return.
        if (bundle.getInt("allType", -1) != -1) {
            mPresenter.getAllType();
            return;
        }
        if (bundle.getInt("refreshFillter", -1) != -1) {
            mPresenter.refreshDataForNewFillter();
            return;
        }
        // 刷新关注状态
        ArrayList<Integer> ids = bundle.getIntegerArrayList("watchNumID");
        if (ids != null) {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                // Applies the watch IDs to the loaded rows and redraws them, then goes on to read
                // the type and dataStr.
                MatchDataParserModel.updateWatchData(mAdapter.getData(), ids);
                mAdapter.notifyDataSetChanged();
            }
        }
        dataStr = bundle.getString("dataStr");
        String oldType = mPresenter.getSportsType();
        // dataStr and the sports type are overwritten even when the bundle lacks them.
        mPresenter.changeSportsType(bundle.getString("sportsType"));
        // 无数据且显示无网络页面时不再刷新
        if ((mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0)
                && noNetWorkManager.showView()) {
            return;
        }

        // Reloads only when the sports type really changed and the fragment is visible. The
        // adapter is cleared first, and isRefresh makes the result jump to the center match.
        if (!TextUtils.equals(oldType, mPresenter.getSportsType())) {
            // 运动类型变化且页面可见时，需要刷新数据
            if (isVisible()) {
                isRefresh = true;
                mAdapter.clear();
                mPresenter.requestMatchData(dataStr);
            }
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // Returns true whether or not a request is made.
        if (!noNetWorkManager.showView()) {
            mPresenter.requestMatchData(dataStr);
        }
        return true;
    }

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // While the overlay is shown it either stays as it is or switches to loading and reloads.
        // Otherwise the presenter's timing restarts through startTime(true).
        if (noNetWorkManager.isShow()) {
            if (noNetWorkManager.showView()) {
                return;
            }
            noNetWorkManager.showLoading();
            mPresenter.requestMatchData(dataStr);
        } else {
            mPresenter.startTime(true);
        }
    }

    @Override
    protected void onInvisibleToUser() {
        if (isStartPage)
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        // Pairs with startTime in onVisibleToUser; onPause stops it too.
        mPresenter.stopTime();
    }

    @Override
    public void loadPreScorll(int innerHeight) {
        // innerHeight is 0 when nothing was prepended; the method then returns without closing the
        // spinner.
        if (innerHeight == 0) {
            return;
        }
        // 定位到原先的第一项，再平滑上移一项的高度
        recycler_view.dismissSwipeRefresh();
        // Example: with innerHeight 12, old row 12 goes to the top, then the list scrolls up by
        // the height of the second laid-out child so a little of the new group shows.
        layoutManager.scrollToPositionWithOffset(innerHeight, 0);
        View secondFirstView = layoutManager.getChildAt(1);
        if (secondFirstView != null) {
            recycler_view.getRecyclerView().smoothScrollBy(0, -secondFirstView.getHeight());
        }
        headersDecor.invalidateHeaders();
    }

    public void loadMoreScorll(int pre_first_visiable_position) {
        // Goes back to the first completely visible position saved before the data was replaced.
        layoutManager.scrollToPositionWithOffset(pre_first_visiable_position, 0);
        headersDecor.invalidateHeaders();
    }

    /**
     * 跳转到中央比赛
     */
    private void jumpCenterTopDirect() {
        // -1 means the presenter has no center match, and only the headers are refreshed.
        int centerIndex = mPresenter.getcenterJumpPosition();
        if (centerIndex != -1) {
            // Stops any fling first, so it cannot override the jump.
            recycler_view.getRecyclerView().stopScroll();
            // Aims at the row after the center match unless that row is past the end. Example:
            // center 5 of 30 rows puts row 6 at half the list's height.
            int adjustIndex = centerIndex + 1;
            layoutManager.scrollToPositionWithOffset(
                    adjustIndex >= mAdapter.getData().size() ? centerIndex : adjustIndex,
                    recycler_view.getHeight() / 2);

            // About 10 ms later, the first fully visible row is pushed down by the height of
            // header 1, so it does not sit under the sticky header.
            new Handler(getActivity().getMainLooper()).postDelayed(() -> {
                layoutManager.scrollToPositionWithOffset(layoutManager.findFirstCompletelyVisibleItemPosition(),
                        headersDecor.getHeaderView(recycler_view.getRecyclerView(), 1).getHeight());
            }, 10);
        }
        headersDecor.invalidateHeaders();
    }

    @Override
    protected void noNetworkClick() {
    }

    @Override
    public void openVideoWeb(String url, int type) {
        // Type 0 opens the web view with explicit colours, type 1 with defaults, and any other
        // type does nothing.
        if (type == 0) {
            IntentUtils.openWebView(activity, url, "#ffffffff", "#ff000000", "black", true);
        } else if (type == 1) {
            IntentUtils.openWebView(activity, url);
        }
    }

    @Override
    public void runInMain(Consumer consumer) {
        // The consumer always receives null, on the UI thread.
        activity.runOnUiThread(() -> consumer.accept(null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes while the fragment is not visible do nothing.
        if (!isVisible()) {
            return;
        }
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            noNetWorkManager.showView(true);
        }
        // The first resume sends no request; later resumes reload only when the presenter is bound
        // and the network is up.
        if (!isFrist && mPresenter.isBindV()) {
            if (NetworkUtils.isNetworkConnected()) {
                if (noNetWorkManager.isShow()) {
                    noNetWorkManager.showLoading();
                }
                mPresenter.requestMatchData(dataStr);
            }
        }
        isFrist = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.stopTime();
    }

    @Override
    public void onDestroy() {
        destoryMVP();
        refreshView.releaseViews();
        // Unregisters the header observer that setLisitener added, before the adapter is reset.
        mAdapter.unregisterAdapterDataObserver(observer);
        mAdapter.resetClass();
        super.onDestroy();
    }

    private void startRefreshAnimation() {
        // The animation is created once and reused for every later tap.
        if (refreshAnimation == null) {
            refreshAnimation = new MatchImportantRefreshAnimation();
            refreshAnimation.createAnim(refreshImg);
        }
        refreshAnimation.rotation(refreshImg);
    }

}
