/*
 * Abstract fragment base that shows a paged list in a ListView under a pull-to-refresh layout,
 * with a footer row that shows either a loading spinner or a no-more text. Subclasses supply the
 * layout, the adapter, the first-page and next-page request descriptions and the parser. A refresh
 * resets page to 0 and replaces the adapter data. Scrolling to the bottom bumps page and appends,
 * and rolls page back when it finds no network, a load already running or a failed post. The
 * shared is_loading flag keeps a second load-more from starting while one is in flight.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.util.List;

/*
 * 基类Fragment
 */
public abstract class MySwipeRefreshListViewFragment extends AgentFragment {
    /**
     * Cast once in onCreateView; attaching this fragment to an activity that is not a BaseActivity
     * throws ClassCastException here.
     */
    protected BaseActivity activity;

    protected ListView list_view;                           // 列表视图
    protected CustomAdapter adapter;                        // 自定义适配器
    protected ProgressBar pb_loading;                       // 进度条
    protected TextView tv_loading;                          // 底部加载提示文字
    protected View footer_view;                             // 底部视图

    protected String text_no_more = "已显示全部";             // 没有更多时的默认提示文字
    protected String text_loading = "加载更多...";            // 加载时默认提示文字

    /**
     * Zero-based page index. initData sets it to 0, and loadMore increments it before calling
     * getLoadMoreUrl, so the field already holds the page being requested (1 for the second page)
     * when the URL is built.
     */
    protected int page = 0;                                 // 页数
    /**
     * Set true only just before a load-more post, and cleared by the success, error and no-network
     * paths; loadMore(CustomUrlBean) reads it to drop overlapping requests.
     */
    protected boolean is_loading = false;                   // 底部是否正在加载中

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        // Order matters: init(View) finds list_view and the refresh layout, init(LayoutInflater)
        // then attaches the footer and adapter to that list, and setListener needs both.
        View view = inflater.inflate(getRootRes(), container, false);
        init(view);
        init(inflater);
        setListener();
        return getRootView(view);
    }

    private int getRootRes() {
        // A result of 0 or less from getRootViewRes selects the default layout; any replacement
        // layout needs the ids that init(View) looks up, because those views are used later
        // without null checks.
        return getRootViewRes() > 0 ? getRootViewRes() : R.layout.fragment_my_swipe_refresh_list_view;
    }

    protected abstract int getRootViewRes();

    protected View getRootView(View view) {
        return view;
    }

    protected void init(View view) {
        layout_swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView) view.findViewById(R.id.list_view);
        layout_no_netwrok = view.findViewById(R.id.layout_no_netwrok);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        iv_no_network = (ImageView) view.findViewById(R.id.iv_no_network);
        tv_network_msg = (TextView) view.findViewById(R.id.tv_network_msg);
    }

    /**
     * Runs after init(View), since it needs list_view to attach the footer and adapter.
     */
    private void init(LayoutInflater inflater) {
        footer_view = inflater.inflate(R.layout.footer_view, null);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        // The footer is collapsed before it is attached, so the list shows no loading row until a
        // load-more or no-more state shows it.
        hideFooter();
        list_view.addFooterView(footer_view);
        adapter = getMyAdapter();
        list_view.setAdapter(adapter);
    }

    protected abstract CustomAdapter getMyAdapter();

    protected void setListener() {
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Load-more fires only once scrolling comes to rest, using the flag that onScroll
                // last computed.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstChildView = list_view.getChildAt(firstVisibleItem);
                // The footer is counted in totalItemCount, so reaching the second-to-last row
                // means the last data row is in view: with 20 rows plus footer (total 21), first
                // 12 and 8 visible gives 20 >= 20, so true.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only while the list sits at its very top, so a
                // downward drag inside the list scrolls the list instead of refreshing.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (firstChildView == null || firstChildView.getTop() == 0));
            }
        });

        layout_swipe_refresh.setOnRefreshListener(() -> initData());
    }

    protected void firstInitData() {
        // Defers by 50 ms before showing the spinner and loading. The no-argument Handler binds to
        // the calling thread's looper, so this must be called on a thread that has one, normally
        // the main thread.
        new Handler().postDelayed(() -> {
            layout_swipe_refresh.setRefreshing(true);
            initData();
        }, 50);
    }

    /**
     * Waits for the app's init entity before resetting page, because initData(CustomUrlBean) posts
     * to the base URL held in that entity; on failure, onErr stops the spinner and shows the
     * no-more footer.
     */
    protected void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                page = 0;
                initData(getInitUrl());
            }

            @Override
            public void failed() {
                onErr();
            }
        });
    }

    protected void loadMore() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // The bump happens before the URL is built; loadMore(CustomUrlBean) undoes it on
                // its no-network, already-loading and failed-post paths.
                page++;
                loadMore(getLoadMoreUrl());
            }

            @Override
            public void failed() {

            }
        });
    }

    protected void initData(CustomUrlBean bean) {
        if (!NetworkUtils.isNetworkConnected()) {
            // The toast appears only while isVisibleToUser() is true, but the refresh and loading
            // state is reset either way.
            if (isVisibleToUser()) {
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // Resets the footer to its loading look (spinner visible, loading text) while
                // keeping it collapsed, so a later load-more only has to show it.
                hideFooter();
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText(text_loading);
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), bean.getUrl(), bean.getParams(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        initDataSuccess(result, false);
                    }

                    @Override
                    public void failed() {
                        onErr();
                    }
                });
            }

            @Override
            public void failed() {

            }
        });
    }

    private void loadMore(CustomUrlBean bean) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            // Undoes the increment from loadMore(), so the next attempt asks for the same page.
            page--;
            hideFooter();
            return;
        }
        // A load already in flight wins: with page 3 in flight, a second trigger moves page to 4
        // and this line puts it back to 3.
        if (is_loading) {
            page--;
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // The footer still carries the spinner and loading text set by
                // initData(CustomUrlBean).
                showFooter();
                is_loading = true;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), bean.getUrl(), bean.getParams(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        initDataSuccess(result, true);
                    }

                    @Override
                    public void failed() {
                        // Rolls back the page bump, then onErr switches the footer to the no-more
                        // text before it is collapsed.
                        page--;
                        onErr();
                        if (footer_view != null) {
                            hideFooter();
                        }
                    }
                });
            }

            @Override
            public void failed() {

            }
        });
    }

    protected void initDataSuccess(String result, boolean isLoadMore) {
        noNetworkRefreshFinish();
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        // A null result from parserResult is handled like an empty page.
        List<TTNews> list = parserResult(result);
        if (list != null && list.size() > 0) {
            if (isLoadMore) {
                adapter.appendDataList(list);
                hideFooter();
            } else {
                adapter.resetDataList(list);
                hideFooter();
            }
            // A page shorter than 10 items is taken as the last one: 7 items are added and the
            // footer switches to the no-more text; an empty or null page goes straight to noMore
            // below.
            if (list.size() < 10) {
                noMore();
            }
        } else {
            noMore();
        }
        // Both hooks run after the adapter data and footer are updated, so an override sees the
        // new rows.
        initDataSuccess();
        initDataSuccess(isLoadMore);
    }

    protected abstract List<TTNews> parserResult(String result);

    protected abstract CustomUrlBean getInitUrl();

    protected abstract CustomUrlBean getLoadMoreUrl();

    /**
     * Shows the footer with the spinner hidden and the no-more text; it also clears is_loading,
     * which is why onErr reuses it as its end state.
     */
    protected void noMore() {
        showFooter();
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
    }

    /*
     * 加载失败或网络异常时调用
     */
    protected void onErr() {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        noMore();
    }

    protected void showFooter() {
        footer_view.setVisibility(View.VISIBLE);
        footer_view.setPadding(0, 0, 0, 0);
    }

    protected void hideFooter() {
        footer_view.setVisibility(View.GONE);
        // Besides GONE, a negative top padding equal to the footer's height is set; before the
        // footer's first layout getHeight() is 0, so the padding is 0 then.
        footer_view.setPadding(0, -1 * footer_view.getHeight(), 0, 0);
    }

    protected void initDataSuccess(boolean isLoadMore) {

    }

    protected void initDataSuccess() {

    }

    protected void initDataSuccess(String result, String adapterItemCount) {

    }

    /**
     * 存储已读的文章id
     *
     * @param id
     */
    protected void saveReadNewsId(String id) {
        // Posted on the main thread with MainActivity as the target class; the id travels under
        // the key "id".
        EventMessage message = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class);
        message.putData("id", id);
        EventPost.postMainThread(message);
    }

    @Override
    protected void noNetworkRefresh() {
        // After the base class handles its no-network retry, the first page is reloaded.
        super.noNetworkRefresh();
        initData();
    }

    protected void setText_no_more(String text_no_more) {
        this.text_no_more = text_no_more;
    }
}
