/*
 * Shows search results for a keyword passed in the fragment arguments as a paged list. init reads
 * the keyword and the empty-state views. setListener requests another page when the list comes to
 * rest with its last row on screen, and initData posts the query. The shared lastId field is the
 * paging cursor: while it is 0 the response replaces the list through loadDataSuccess, and
 * otherwise loadMoreSuccess appends it. Each non-empty page moves lastId to the pid of its last
 * item, so the next request asks for what follows.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.SearchFragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索列表结果
 */

@SuppressWarnings("unchecked")
public class SearchFragment extends MySwipeRefreshRecyclerViewFragment {

    /**
     * Read once in init from the "searchWord" argument and sent as the "keywords" parameter of
     * every request.
     */
    private String mSearchWord;
    /**
     * Paging cursor. A value of 0 means no page has loaded yet, which both leaves out the "lastid"
     * parameter and routes the response to loadDataSuccess.
     */
    private int lastId = 0;
    /**
     * Empty-state text and image, shown only when the first page comes back with no items.
     */
    private TextView tv_no_data;
    private ImageView iv_no_data;

    @Override
    protected void init(View view) {
        // super.init runs first so the base views are set up before this fragment looks up its
        // own.
        super.init(view);

        Bundle bundle = getArguments();
        mSearchWord = bundle.getString("searchWord");
        tv_no_data = view.findViewById(R.id.tv_no_data);
        iv_no_data = view.findViewById(R.id.no_data_iv);
    }

    @Override
    protected int getRootRes() {
        return R.layout.fragment_search;
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh is switched off here, so new pages come only from scrolling to the end.
        layout_swipe_refresh.setEnabled(false);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;
            // Updated on every scroll in onScrolled and read when scrolling stops.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG, "newState = " + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚动停止
                    onRecyclerScrollStop();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//开始滚动
                    onRecyclerScroll();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {//惯性滑动
                    onRecyclerFling();
                }

                // A page is requested only once scrolling has stopped with the last row visible
                // and no request in flight. is_loading is set before the call so later idle events
                // are ignored until a success or failure handler clears it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible && !is_loading) {
                    is_loading = true;
                    initData(getInitUrl());
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int itemCount = adapter.getItemCount();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                firstVisibleItem = ((LinearLayoutManager) layoutManager1).findFirstVisibleItemPosition();
                // True when the list is non-empty and the last visible position reaches the final
                // index, e.g. 20 items with last visible position 19.
                mLastItemVisible = (layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 1);
            }
        });
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(view -> noNetworkRefresh());
        }
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }

    @Override
    protected void initData(CustomUrlBean urlBean) {
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        HashMap<String, String> params = new HashMap<>();
        params.put("keywords", mSearchWord);
        params.put("type", "1|2|4|5|10");
        // The cursor is left out on the first request so the server returns the first page.
        if (lastId != 0) {
            params.put("lastid", String.valueOf(lastId));
        }
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                urlBean.getUrl(), params, new RequestUrlCallback<String>() {

                    @Override
                    public void success(String requestResult) {
                        // lastId is read when the response arrives, not when the request was sent.
                        if (lastId == 0) {
                            loadDataSuccess(requestResult);
                        } else {
                            loadMoreSuccess(requestResult);
                        }
                    }

                    @Override
                    public void failed() {
                        // On failure the refresh spinner is stopped and is_loading is cleared. Footer
                        // and loading text stay as set when the request began.
                        is_loading = false;
                        layout_swipe_refresh.setRefreshing(false);
                    }
                });
    }

    private void loadDataSuccess(String requestResult) {
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> recommendNewsList = JsonParserUtils.parserRecommendNewsList(requestResult);
        // A non-empty page hides the empty state and resets the adapter to exactly this page.
        if (null != recommendNewsList && recommendNewsList.size() > 0) {
            footer_view.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
            // For example, a page of 10 items ending with pid 5321 sets lastId to 5321, which the
            // next scroll-triggered request sends as "lastid".
            lastId = recommendNewsList.get(recommendNewsList.size() - 1).pid;
            adapter.resetDataList(recommendNewsList);
            // Fewer than 10 items is taken as the final page, so the footer says everything is
            // shown. A page of 10 or more keeps the loading footer.
            if (recommendNewsList.size() < 10) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("已显示全部");
            } else {
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("加载更多...");
            }
        } else {
            // An empty list or a null parse result shows the empty-state text and image and hides
            // the footer.
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
            footer_view.setVisibility(View.GONE);
        }
    }

    private void loadMoreSuccess(String requestResult) {
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> recommendNewsList = JsonParserUtils.parserRecommendNewsList(requestResult);
        // Items are appended only when the page has any. An empty page leaves the list as it is
        // and switches the footer to the all-shown text.
        if (null != recommendNewsList && recommendNewsList.size() > 0) {
            lastId = recommendNewsList.get(recommendNewsList.size() - 1).pid;
            adapter.appendDataList(recommendNewsList);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        } else {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return true;
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new SearchFragmentAdapter(activity);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected RecyclerView.ItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // The initial and load-more URLs are the same search endpoint. Paging is carried by
        // "lastid" in initData, not by these empty parameter maps.
        return new CustomUrlBean(TTApp.getApp().initEntity.getApp().getUrls().getList_search_or_v2(), new HashMap<>());
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return new CustomUrlBean(TTApp.getApp().initEntity.getApp().getUrls().getList_search_or_v2(), new HashMap<>());
    }

    @Override
    protected List parserResult(String jsonStr) {
        // Uses the same parser as the two success handlers.
        return JsonParserUtils.parserRecommendNewsList(jsonStr);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics starts on resume and ends in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
