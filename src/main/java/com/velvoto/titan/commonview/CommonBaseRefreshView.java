/*
 * Drives the loading widgets of a list screen in response to CommonContract refresh and load-more
 * events: the swipe spinner, a full-screen loading layout, a footer with a progress bar and text,
 * and a no-data label. A refresh hides the footer. Load-more shows it with its spinner and a
 * load-more text, and noMoreData keeps it visible with the spinner off and an all-shown text.
 * errorRequest resets every indicator at once. The footer is both made GONE and collapsed by
 * padding, and showing it restores zero padding.
 */
package com.velvoto.titan.commonview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.contract.CommonContract;

/**
 * A View for swipe refresh, request finally called.
 */

public class CommonBaseRefreshView implements CommonContract.IRefreshView, CommonContract.IResponseSpecielView {

    private SwipeRefreshLayout layout_swipe_refresh;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private RelativeLayout loading_progressbar;
    private TextView text_view_no_data;
    private String noDataMsg = "无数据";
    private final View footerView;

    /**
     * Every view except footerView is used without a null check, so they must all be non-null;
     * footerView may be null, and the footer steps are then skipped.
     */
    public CommonBaseRefreshView(SwipeRefreshLayout layout_swipe_refresh, ProgressBar pb_loading, TextView tv_loading, RelativeLayout loading_progressbar
            , TextView text_view_no_data, String noDataMsg, View footerView) {
        this.layout_swipe_refresh = layout_swipe_refresh;
        this.pb_loading = pb_loading;
        this.tv_loading = tv_loading;
        this.loading_progressbar = loading_progressbar;
        this.text_view_no_data = text_view_no_data;
        // Always overwrites the field's default, so the default text never reaches noData.
        this.noDataMsg = noDataMsg;
        this.footerView = footerView;
    }

    @Override
    public void startRefresh() {
        // Only hides the footer; the swipe spinner is left to SwipeRefreshLayout itself.
        hideFooter();
    }

    @Override
    public void finishRefresh() {
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void startLoadMore() {
        showFooter();
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多");
    }


    @Override
    public void finishLoadMore() {
        layout_swipe_refresh.setRefreshing(false);
        // Leaves the footer visible with its last text and only stops the two spinners.
        pb_loading.setVisibility(View.GONE);
    }

    @Override
    public void noMoreData() {
        showFooter();
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("已显示全部");
    }

    @Override
    public void noNetWork() {
    }

    @Override
    public void noData() {
        hideFooter();
        text_view_no_data.setText(noDataMsg);
        text_view_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void errorRequest() {
        hideFooter();
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("");
    }

    /**
     * 隐藏footer，并用负的顶部padding把它收起自身的高度
     */
    public void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
            // getHeight returns 0 before layout, so hiding the footer that early leaves its
            // padding at 0; a footer measured at 120 px gets a top padding of -120.
            footerView.setPadding(0,footerView.getHeight()*-1,0,0);
        }
    }
    public void showFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setPadding(0,0,0,0);
        }
    }

    /**
     * footerView is final and stays set. After this call, every CommonContract method except
     * startRefresh and noNetWork dereferences a cleared view and throws, so the instance must not
     * be used again.
     */
    public void releaseViews() {
        this.layout_swipe_refresh = null;
        this.pb_loading = null;
        this.tv_loading = null;
        this.loading_progressbar = null;
        this.text_view_no_data = null;
    }
}
