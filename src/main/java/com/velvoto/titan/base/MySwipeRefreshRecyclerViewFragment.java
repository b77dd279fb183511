/*
 * Runs a pull-to-refresh, paged list fragment. The list fills from the server, and more pages load
 * as the user scrolls near the end. onCreateView binds the views, runs the subclass init hooks and
 * builds the adapter with its header and footer, and the first load follows shortly after the
 * activity is created. Every request first obtains the app's init entity, posts to its base
 * address and hands the JSON to initDataSuccess, which parses it through the subclass and resets
 * or appends adapter data. The fields page and is_loading, and the footer's state, are shared by
 * the refresh, load-more and scroll-listener paths.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;

import java.util.List;

/**
 * 基于SwipeRefreshLayout和RecyclerView的Fragment基类
 */
public abstract class MySwipeRefreshRecyclerViewFragment<T> extends AgentFragment {

    protected View root_view;
    protected BaseActivity activity;
    protected RecyclerView recycler_view;
    /**
     * Created in initAdapterView from getMyAdapter; the scroll listener and initDataSuccess both
     * read and change its data.
     */
    protected CustomRecyclerAdapter adapter;
    protected View footer_view;
    protected String text_no_more = "已显示全部";
    protected String text_loading = "加载更多...";
    protected ProgressBar pb_loading;
    protected TextView tv_loading;
    /**
     * Zero-based page index: reset to 0 before a refresh and incremented before a load-more. It is
     * decremented again when a load-more finds no network or its request fails, and
     * initDataSuccess clears the list on an empty result only while it is 0.
     */
    protected int page = 0;
    /**
     * Set true only by loading() and cleared by success, noMore, onErr and the no-network paths;
     * while true, scrolling does not start another loadMore.
     */
    protected boolean is_loading = false;
    public ImageView no_data_iv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        root_view = inflater.inflate(getLayoutRes(), container, false);
        layout_swipe_refresh = root_view.findViewById(R.id.layout_swipe_refresh);
        recycler_view = root_view.findViewById(R.id.recycler_view);
        layout_no_netwrok = root_view.findViewById(R.id.layout_no_netwrok);
        tv_refresh = root_view.findViewById(R.id.tv_refresh);
        iv_no_network = root_view.findViewById(R.id.iv_no_network);
        tv_network_msg = root_view.findViewById(R.id.tv_network_msg);
        no_data_iv = root_view.findViewById(R.id.no_data_iv);
        // View lookups must come first, because the init hooks and initAdapterView use
        // recycler_view and activity.
        init(root_view);
        init(inflater, container, savedInstanceState);
        initAdapterView();
        setListener();
        return root_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The no-argument Handler posts to the current thread's looper, so the first initData runs
        // 50 ms later, after this callback has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        },50);
    }

    /**
     * A positive id from getRootRes overrides the layout; 0 or a negative value falls back to the
     * default layout.
     */
    private int getLayoutRes() {
        return getRootRes() > 0 ? getRootRes() : R.layout.fragment_my_swipe_refresh_recycler_view;
    }

    /**
     * The footer must be inflated before addFooterView, and the divider is added only when
     * getLayoutDivider returns non-null.
     */
    protected void initAdapterView() {
        recycler_view.setLayoutManager(getLayoutManager());
        initHeaderOrFooter();
        adapter = getMyAdapter();
        if(getLayoutDivider() != null){
            recycler_view.addItemDecoration(getLayoutDivider());
        }
        adapter.addHeaderView(addHeaderView());
        adapter.addFooterView(footer_view);
        recycler_view.setAdapter(adapter);
    }

    protected void initHeaderOrFooter() {
        // Inflated with recycler_view as parent only for layout params (attachToRoot false), then
        // hidden until a load shows it.
        footer_view = activity.getLayoutInflater().inflate(R.layout.footer_view, recycler_view, false);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        hideFooter();
    }

    protected void setListener() {
        // A pull restarts from the first page through initData.
        layout_swipe_refresh.setOnRefreshListener(() -> initData());
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Written in onScrolled and read when the scroll state changes.
            boolean mLastItemVisible;
            int lastVisibleItem;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG,"newState = " + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onRecyclerScrollStop();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onRecyclerScroll();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    onRecyclerFling();
                }
                // Pages only after scrolling has stopped near the end with nothing in flight and
                // the adapter already holding data, so an empty list never triggers loadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible && !is_loading
                        && adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                    loadMore();
                }
                /** 当数据为空时候根布局不保留返回不回来  刷新*/
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == 1 && firstVisibleItem == 0 && adapter.getContentItemCount() == 0){
                    initData();
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The layout manager must be a LinearLayoutManager or a subclass, or this cast
                // throws.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition() ;
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition() ;
                View firstView = recyclerView.getChildAt(firstVisibleItem);
                // Pull-to-refresh is enabled only when position 0 is first and its view sits flush
                // at the top, so a downward drag mid-list scrolls instead of refreshing.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0));
                // True once the last visible position is within the final two; for example, with
                // 12 items it turns true at position 10.
                mLastItemVisible = (layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 2);
            }
        });
        if (tv_refresh != null) {
            // The retry view is optional in the layout, hence the null check.
            tv_refresh.setOnClickListener(v -> noNetworkRefresh());
        }
    }

    protected void onRecyclerScrollStop() {
    }

    protected void onRecyclerScroll() {
    }

    protected void onRecyclerFling() {
    }

    public void refresh() {
        initData();
    }

    protected abstract CustomRecyclerAdapter getMyAdapter();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    @Nullable
    protected abstract RecyclerView.ItemDecoration getLayoutDivider();

    public View addHeaderView() { //返回添加到列表顶部的headerview，默认没有
        return null;
    }

    //获取布局文件
    protected abstract int getRootRes();

    /**
     * 在onCreateView中调用，一般用于获取Activity、Fragment参数和实例化工具类
     */
    protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /**
     * 当前Fragment View加载完毕会立即调用该方法。
     * 一般用于View相关的初始化
     *
     * @param root View
     */
    protected void init(View root) {
    }

    /**
     * Makes sure the init entity has been fetched, then restarts from the first page. If that
     * fetch fails, the refresh indicator is stopped and nothing else changes.
     */
    protected void initData() { //先确保initentity已获取，再请求第一页数据
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl url) {
                // page is reset before getInitUrl so the subclass builds the first-page URL from
                // 0.
                page = 0;
                initData(getInitUrl());
            }

            @Override
            public void failed() {
                onErr();
            }
        });
    }

    protected abstract CustomUrlBean getInitUrl();

    protected void loadMore() {
        // With no last item there is nothing to page from, so the end-of-list footer is shown and
        // no request is made.
        if (adapter.getLastItem() == null) {
            noMore();
        } else {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl url) {
                    // Incremented before getLoadMoreUrl so the URL asks for the next page; for
                    // example, page 2 becomes 3, and a failed request returns it to 2.
                    page++;
                    loadMore(getLoadMoreUrl());
                }

                @Override
                public void failed() {
                }
            });
        }
    }

    protected abstract CustomUrlBean getLoadMoreUrl();

    protected void initData(CustomUrlBean urlBean) { //瀑布流刷新数据
        // Offline, only the spinner and is_loading are reset and the list is left untouched; the
        // toast is shown only when the fragment is visible to the user.
        if (!NetworkUtils.isNetworkConnected()) {
            LogUtils.logE(TAG,"fragment : " + this.getClass().getSimpleName() + " , visibily to be user : " + isVisibleToUser());
            if (isVisibleToUser()) {
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl url) {
                // The spinner is shown and the footer hidden, but the footer is preset to its
                // loading look.
                layout_swipe_refresh.setRefreshing(true);
                hideFooter();
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText(text_loading);
                // The request goes to the init entity's base address with the path and params
                // supplied by the subclass's CustomUrlBean.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), urlBean.getUrl(), urlBean.getParams(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        initDataSuccess(s, false);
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

    protected void loadMore(CustomUrlBean urlBean) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            hideFooter();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            // Undoes the page++ done in loadMore() so the next attempt asks for the same page.
            page--;
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl url) {
                // Shows the loading footer and sets is_loading, which blocks further
                // scroll-triggered loads until success or failure clears it.
                loading();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), urlBean.getUrl(), urlBean.getParams(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        initDataSuccess(s, true);
                    }

                    @Override
                    public void failed() {
                        onErr();
                        hideFooter();
                        // Rolls back the page increment so a later scroll retries the failed page.
                        page--;
                    }
                });
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * Non-empty results replace or extend the list; an empty result clears the list only on page 0
     * and always shows the end-of-list footer. For example, an empty page 3 keeps the earlier
     * items and shows text_no_more.
     */
    protected void initDataSuccess(String json, boolean isAppend) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        List<T> list = parserResult(json);
        if (list != null && list.size() > 0) {
            if (isAppend) {
                adapter.appendDataList(list);
            } else {
                adapter.resetDataList(list);
            }
            hideFooter();
        } else {
            if (page == 0) {
                adapter.clearDataList();
            }
            noMore();
        }
        // The subclass hook gets the raw JSON after the adapter has been updated.
        initDataSuccess(json);
    }

    protected void initDataSuccess(String result) {

    }

    protected abstract List<T> parserResult(String result);

    protected void firstInitData(){
    }

    protected void loading() {
        showFooter();
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        is_loading = true;
        if (layout_no_netwrok != null) {
            layout_no_netwrok.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the end of data: the footer shows text_no_more without a progress bar, and both
     * loading flags are cleared.
     */
    protected void noMore() {
        showFooter();
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
    }

    protected void onErr() {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
    }

    protected void showFooter() {
        footer_view.setVisibility(View.VISIBLE);
        footer_view.setPadding(0, 0, 0, 0);
    }

    protected void hideFooter() {
        footer_view.setVisibility(View.GONE);
        // A negative top padding equal to the footer's height collapses it; before layout the
        // height is 0, so only GONE hides it.
        footer_view.setPadding(0, -footer_view.getHeight(), 0, 0);
    }

    protected void saveReadNewsId(String id) {
        // Sends the read item's id as a SAVE_READ_NEWS_ID event addressed to MainActivity,
        // delivered on the main thread.
        EventMessage message = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class);
        message.putData("id", id);
        EventPost.postMainThread(message);
    }

    @Override
    protected void noNetworkRefresh() {
        super.noNetworkRefresh();
        // After the base retry handling, reloads from the first page.
        initData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void getCommentNumListSuccess(String json) {
        LogUtils.logE(TAG,"getCommentNumListSuccess result = " + json);
        List<TTNews> list = JsonParserUtils.getCommentNumListDatas(json);
        adapter.changeCommentNum(list,recycler_view);
    }

    /**
     * Changes the end-of-list text used by every later noMore call.
     */
    protected void setText_no_more(String text_no_more) {
        this.text_no_more = text_no_more;
    }
}
