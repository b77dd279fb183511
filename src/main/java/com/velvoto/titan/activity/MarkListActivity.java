/*
 * Shows a paged list of ratings for one article whose id arrives in a NOTIFY_INIT event, which
 * starts the load of page 0. Pull to refresh reloads page 0, and stopping a scroll near the end
 * calls loadMore, which advances page. Each response goes to initDataSuccess. That method either
 * replaces or appends adapter data. A short or empty page hides the footer spinner, and the hidden
 * spinner is what stops loadMore until the next request. A failed request steps page back so the
 * same page is asked for again.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MarkListActivityAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

public class MarkListActivity extends BaseNonPercentActivity {
    private TextView tv_top_logo;
    private TextView tv_no_mark;
    private ListView list_view;
    private SwipeRefreshLayout layout_swipe_refresh;
    private String news_id ;
    private MarkListActivityAdapter adapter;
    private View layout_top_left;
    private TextView tv_loading;
    private ProgressBar pb_loading;
    private View footer_view;
    /**
     * Zero-based page sent as pagenum. loadMore raises it, refresh and NOTIFY_INIT reset it to 0,
     * and a failed request lowers it again.
     */
    private int page = 0;
    /**
     * True while a loadMore request is in flight, so repeated idle scroll events do not start a
     * second one.
     */
    private boolean is_loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_list_all);
        // Inflated without a parent before view binding so init() can find its spinner and label.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        initAdapterView();
        // The list starts visible and empty; the first response may switch to the no-ratings text.
        showData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init() {
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        layout_top_left.setOnClickListener(v -> onBackPressed());
        tv_top_logo.setText("全部点评");
    }

    protected void setListener() {
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Refreshed on every scroll callback and read only when scrolling comes to rest.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (mLastItemVisible) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstView is only consulted when firstVisibleItem is 0, where the child index
                // and the adapter position are the same row.
                View firstView = list_view.getChildAt(firstVisibleItem);
                // The footer counts in totalItemCount, so this is true within one row of the end.
                // Example: 10 rows plus footer gives 11, and first 3 plus 7 visible gives 10 >=
                // 10.
                mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                layout_swipe_refresh.setEnabled(
                        firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0));
            }
        });
        // Reloading page 0 makes initDataSuccess replace the adapter data rather than append.
        layout_swipe_refresh.setOnRefreshListener(() -> {
            page = 0;
            initData();
        });
    }

    private void initAdapterView() {
        adapter = new MarkListActivityAdapter(this);
        if (footer_view != null) {
            list_view.addFooterView(footer_view);
            // The footer stays hidden until the first response arrives.
            footer_view.setVisibility(View.GONE);
        }
        list_view.setAdapter(adapter);
    }

    private void initData() {
        // Every request resets the footer to its loading state, so a refresh after the last page
        // makes loadMore usable again.
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getScore_newsscorelist(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        initDataSuccess(s);
                    }

                    @Override
                    public void failed() {
                        layout_swipe_refresh.setRefreshing(false);
                        // Undoing loadMore's increment keeps a retry on the same page; page 0 is
                        // left as is.
                        if (page > 0) page--;
                        is_loading = false;
                    }
                }, "news_id", news_id, "pagenum", String.valueOf(page));
    }

    private void loadMore() {
        // Returns while a request is in flight, or after a short or empty page hid the spinner.
        if (is_loading || pb_loading.getVisibility() == View.GONE) return;
        is_loading = true;
        page++;
        initData();
    }

    private void initDataSuccess(String data) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        TTNews news = JsonParserUtils.getMarkListDatas(data);
        // An empty or unparsable response marks the end, and on page 0 the no-ratings text
        // replaces the list.
        if (news == null || news.mark_list == null || news.mark_list.size() <= 0) {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
            is_loading = false;
            if (page == 0) showData(false);
            return;
        }
        // Page 0 replaces the adapter data; later pages are appended to it.
        if (page == 0) {
            adapter.resetDataList(news.mark_list);
        } else {
            adapter.appendDataList(news.mark_list);
        }
        showData(true);
        // A page of fewer than 10 rows is treated as the last one. Example: page 2 returning 4
        // rows appends them and then hides the spinner.
        if (news.mark_list.size() < 10) {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
            is_loading = false;
        }
    }

    private void showData(boolean isShow) {
        tv_no_mark.setVisibility(isShow ? View.GONE : View.VISIBLE);
        list_view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        LogUtils.logE(TAG, "tv_no_mark.isVisibility = " + (tv_no_mark.getVisibility() == View.VISIBLE));
        LogUtils.logE(TAG, "listView.isVisibility = " + (list_view.getVisibility() == View.VISIBLE));
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {
            // Besides setting the article id, this starts the first data load from page 0.
            case NOTIFY_INIT:
                news_id = (String) msg.getData("news_id");
                page = 0;
                initData();
                break;
        }
    }
}
