/*
 * Drives the swipe-refresh spinner, the list footer (progress bar plus text) and a no-network
 * layout of a lazily loaded list fragment in response to CommonContract refresh and load-more
 * events. It also tracks RecyclerView scroll positions for paging. The host forwards scroll events
 * to setRecyclerOnScrolled, which records the first and last visible positions and allows
 * pull-to-refresh only at the very top of the list. It also flags when the last item is visible so
 * that load-more can start. A refresh hides the footer and shows it again when done, and load-more
 * and noMoreData switch its text between the two supplied strings.
 */
package com.velvoto.titan.commonview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.contract.CommonContract;

/**
 * A View for swipe refresh in lazily loaded fragments, request finally called.
 * Views may be missing, so most calls check them for null first.
 */

public class CommonLazyFragmentRefreshView implements CommonContract.IRefreshView, CommonContract.IResponseSpecielView {

    private SwipeRefreshLayout layout_swipe_refresh;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private View footer_view;
    private String noDataMsg = "无数据";
    /**
     * Footer text that startLoadMore shows while more items load.
     */
    private final String text_loading;
    /**
     * Footer text that noMoreData shows once everything is loaded.
     */
    private final String text_no_more;
    private View layout_no_netwrok;

    /**
     * @param layout_swipe_refresh      swiperefreshlayout
     * @param footer_view               footerview
     * @param pb_loading                进度条
     * @param tv_loading                loading提示语
     * @param layout_no_netwrok         无网络View
     * @param noDataMsg                 无数据的提示语
     * @param text_loading              要显示的loading文本
     * @param text_no_more              加载完成文本
     */

    public CommonLazyFragmentRefreshView(SwipeRefreshLayout layout_swipe_refresh, View footer_view, ProgressBar pb_loading, TextView tv_loading,
                                         View layout_no_netwrok, String text_loading, String text_no_more, String noDataMsg) {
        this.layout_swipe_refresh = layout_swipe_refresh;
        // Whenever footer_view is non-null, pb_loading and tv_loading are used without their own
        // null checks, so they must be supplied with it.
        this.footer_view = footer_view;
        this.pb_loading = pb_loading;
        this.tv_loading = tv_loading;
        this.layout_no_netwrok = layout_no_netwrok;
        this.text_loading = text_loading;
        this.text_no_more = text_no_more;
        this.noDataMsg = noDataMsg;
    }


    /*******
     * RecycleView 分页的必要条件
     * mLastItemVisible  滚动到最后一项时为true，作用于加载更多
     * firstVisibleItem  作用于swiperefreshlayout 列表位于顶部时开启刷新
     ********/
    private boolean mLastItemVisible;
    /**
     * Adapter position of the first visible item, or -1 (RecyclerView.NO_POSITION) while the list
     * is empty.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;

    public boolean ismLastItemVisible() {
        return mLastItemVisible;
    }

    public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    public int getLastVisibleItem() {
        return lastVisibleItem;
    }

    public void setmLastItemVisible(boolean mLastItemVisible) {
        this.mLastItemVisible = mLastItemVisible;
    }

    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public void setLastVisibleItem(int lastVisibleItem) {
        this.lastVisibleItem = lastVisibleItem;
    }

    //滚动状态变化时不做处理
    public void setRecyclerOnScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * Requires a LinearLayoutManager, because the cast fails for any other layout manager. For
     * example, with 20 items, a lastVisibleItem of 19 sets mLastItemVisible to true, and an empty
     * adapter always keeps it false.
     */
    public void setRecyclerOnScrolled(RecyclerView recyclerView, int dx, int dy) {
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        lastVisibleItem = manager.findLastVisibleItemPosition();
        firstVisibleItem = manager.findFirstVisibleItemPosition();
        // This child matters only when firstVisibleItem is 0; a null child then still counts as
        // being at the top.
        View topView = recyclerView.getChildAt(firstVisibleItem);
        // Pull-to-refresh is on only when position 0 sits flush at the top. If the list is
        // scrolled 5 px, its top is -5 and refresh is disabled, and an empty list (position -1)
        // also disables it. This line has no null check, so it throws after releaseViews.
        layout_swipe_refresh.setEnabled(firstVisibleItem==0&&(topView==null||topView.getTop()==0));
        //滑动过程中实时监测是否滑到了最后一项
        mLastItemVisible = manager.getItemCount() > 0 && lastVisibleItem >= manager.getItemCount() - 1;
    }

    @Override
    public void startRefresh() {
        if (layout_swipe_refresh != null) layout_swipe_refresh.setRefreshing(true);
        if (footer_view != null) footer_view.setVisibility(View.GONE);
    }

    @Override
    public void finishRefresh() {
        if (layout_swipe_refresh != null) layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            // Unlike the start of a refresh, finishing one shows the footer again with its spinner
            // off and its previous text kept.
            footer_view.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
        }
    }


    @Override
    public void startLoadMore() {
        if (footer_view == null) return;
        footer_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        // Among the event methods, only this one hides the no-network layout that noNetWork shows.
        if (layout_no_netwrok != null) layout_no_netwrok.setVisibility(View.GONE);
    }


    @Override
    public void finishLoadMore() {
        if (footer_view == null) return;
        // With no footer, the method returns before it reaches the swipe spinner, so this stop
        // runs only when a footer exists.
        if (layout_swipe_refresh != null) layout_swipe_refresh.setRefreshing(false);
        pb_loading.setVisibility(View.GONE);
    }

    @Override
    public void noMoreData() {
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText(text_no_more);
        }
        if (layout_swipe_refresh != null) layout_swipe_refresh.setRefreshing(false);
    }


    @Override
    public void noData() {
        if (layout_swipe_refresh != null) layout_swipe_refresh.setRefreshing(false);
        // Only stops the spinner and hides the footer; no no-data text is displayed here.
        if (footer_view != null) footer_view.setVisibility(View.GONE);
    }

    /**
     * After this call, every event method turns into a no-op through its null checks, but
     * setRecyclerOnScrolled still dereferences layout_swipe_refresh.
     */
    public void releaseViews() {
        this.layout_swipe_refresh = null;
        this.pb_loading = null;
        this.tv_loading = null;
        this.footer_view = null;
        this.layout_no_netwrok = null;
    }

    @Override
    public void errorRequest() {
        if (layout_swipe_refresh != null) layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void noNetWork() {
        // The layout stays visible until a later startLoadMore hides it.
        if (layout_no_netwrok != null) layout_no_netwrok.setVisibility(View.VISIBLE);
        if (layout_swipe_refresh != null) layout_swipe_refresh.setRefreshing(false);
    }
}
