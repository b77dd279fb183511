/*
 * Shows a vertical list of items fetched by POST with fixed keyword and type parameters, and pages
 * forward as the user scrolls to the end. The first request replaces the adapter contents. Each
 * later request sends a lastId cursor taken from the last item of the previous non-empty response,
 * and its results are appended. The scroll listener detects when the last row is visible and
 * starts loadMore once scrolling stops. The lastId field and the base class's is_loading and
 * footer views are shared between the initial-load and load-more paths.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.velvoto.titan.adapter.live.LiveFragmentAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.view.DividerItemDecoration;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class LiveClassificationListFragment extends MySwipeRefreshRecyclerViewFragment {

    private String text_no_more = "没有更多新闻了~";
    /**
     * Footer text shown while a request is in flight; initData writes it to tv_loading before
     * posting.
     */
    private String text_loading = "加载更多...";
    /**
     * Paging cursor: the id of the last item in the most recent non-empty response, parsed as an
     * int. It stays 0 until the first success and is sent as the lastId parameter on every
     * load-more request.
     */
    private int lastId;

    @Override
    protected int getRootRes() {
        return 0;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new LiveFragmentAdapter((EventActivity) getActivity(), this);
    }

    @Override
    protected void setListener() {
        // The pull gesture is switched off, but initData still drives the refresh spinner
        // programmatically as a progress indicator.
        layout_swipe_refresh.setEnabled(false);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Computed in onScrolled and read in onScrollStateChanged, so this state carries
            // between callbacks of this one listener.
            int lastVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading waits until scrolling settles with the last row visible, so one fling
                // produces one request rather than one per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: with 10 items and last visible position 9, 9 >= 9 is true. With 0 items
                // the count check keeps this false, so an empty list never triggers loadMore.
                mLastItemVisible = (layoutManager.getItemCount() > 0) && (lastVisibleItem >= layoutManager.getItemCount() - 1);
            }
        });
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noNetworkRefresh();
                }
            });
        }
    }

    @Override
    protected void initData() {
        loading();
        initData(getInitUrl());
    }

    /**
     * 翻页接口
     * @return
     */
    @Override
    protected CustomUrlBean getInitUrl() {
        return new CustomUrlBean("http://apptest.news.example/list/custom", new HashMap<>());
    }

    @Override
    protected void initData(final CustomUrlBean urlBean) {
        final String url = urlBean.getUrl();
        LogUtils.logE(TAG, "url = " + url);
        // When offline no request is made; clearing the spinner and is_loading keeps later load
        // attempts from being blocked.
        if (!NetworkUtils.isNetworkConnected()) {
            if (isVisibleToUser()) {
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
        } else if(url != null && !"".equals(url) && url.startsWith("http")){
            layout_swipe_refresh.setRefreshing(true);
            footer_view.setVisibility(View.GONE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText(text_loading);
            // Parameters after the callback are key/value pairs. The first-page request sends no
            // lastId.
            NetworkUtils.getInstance().post(url, new CustomCallback() {
                @Override
                public void error(Call call, IOException e) {
                    onErr();
                    if (isVisibleToUser()) {
                        showNoNetworkToast(true);
                    }
                }

                @Override
                public void success(Call call, String result) {
                    initDataSuccess(result, false);
                }
            },"keywords","篮球","type","4|5");
        }
    }

    @Override
    protected void initDataSuccess(String result, boolean load_more) {
        // is_loading is cleared before parsing, so it is reset whether the response is empty or
        // not.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> list = parserResult(result);
        if (list != null && list.size() > 0) {
            // The cursor advances only on a non-empty result. The id must be numeric, or
            // Integer.valueOf throws.
            lastId = Integer.valueOf(list.get(list.size()-1).id);

            if (load_more) {
                adapter.appendDataList(list);
            } else {
                adapter.resetDataList(list);
            }
        } else {
            // An empty or unparsable response keeps the current adapter contents and switches the
            // footer to the end state.
            noMore();
        }
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Same endpoint as the first page; paging differs only by the lastId parameter added in
        // loadMore(CustomUrlBean).
        return getInitUrl();
    }

    @Override
    protected void loadMore() {
        // A null last item means the adapter is empty, so there is nothing to page after.
        if (adapter.getLastItem() == null) {
            noMore();
        } else {
            loadMore(getLoadMoreUrl());
        }
    }

    @Override
    protected void loadMore(final CustomUrlBean urlBean) {
        final String url = urlBean.getUrl();
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            if(footer_view != null) {
                // The delayed scroll by minus the footer height pulls the footer back out of view
                // after a load-more that could not run.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_view.scrollBy(0,-footer_view.getHeight());
                    }
                },10);
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
        } else if(url != null && !"".equals(url) && url.startsWith("http")){
            loading();
            NetworkUtils.getInstance().post(url, new CustomCallback() {
                @Override
                public void error(Call call, IOException e) {
                    onErr();
                    if (isVisibleToUser()) {
                        showNoNetworkToast(false);
                    }
                    if(footer_view != null) {
                        // The scroll is posted through the main looper's handler, so it runs on
                        // the UI thread whichever thread delivers the error callback.
                        new Handler(getActivity().getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recycler_view.scrollBy(0,-footer_view.getHeight());
                            }
                        },10);
                    }
                }

                @Override
                public void success(Call call, String result) {
                    initDataSuccess(result, true);
                }
            },"keywords","篮球","type","4|5","lastId",String.valueOf(lastId));
        }
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getLiveClassificationListDatas(result);
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {}

    @Override
    protected void onInvisibleToUser() {}

    @Override
    protected void onNotifyThisClass(EventMessage bean) {}

    @Override
    protected void noNetworkClick() {
        initData();
    }
}
