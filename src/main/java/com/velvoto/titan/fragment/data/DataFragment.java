/*
 * Shows a four-column grid of match-data entries loaded from a list URL held in the app's init
 * entity, and opens a web page for an entry when it is tapped. The lazy-loading swipe-refresh base
 * class drives the loading, and this class supplies the layout, adapter, grid, URL and parser,
 * then applies each result. A local list mirrors the adapter's items so that a click position can
 * be mapped back to its entry. Page-view analytics start in onResume and end in onPause.
 */
package com.velvoto.titan.fragment.data;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MatchDataWebActivity;
import com.velvoto.titan.adapter.data.NewDataAdapter;
import com.velvoto.titan.adapter.decoration.GridSpaceingItemDecoration;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewLazyLoadingFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据页面
 *
 */

public class DataFragment extends MySwipeRefreshRecyclerViewLazyLoadingFragment {
    /**
     * Mirrors the items given to the adapter: it is replaced on a refresh and extended on
     * load-more, so an adapter position from a click indexes the same entry here.
     */
    private List<TTNews> ttNewsList = new ArrayList<>();

    @Override
    protected int getRootRes() {
        return R.layout.fragment_data;
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new NewDataAdapter(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(activity, 4);
    }

    @Override
    protected RecyclerView.ItemDecoration getLayoutDivider() {
        // The spacing of 30 is scaled to the screen width by AutoUtils, and the column count of 4
        // must match the span of the GridLayoutManager above.
        return new GridSpaceingItemDecoration(4, AutoUtils.getPercentWidthSize(30), true);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // Reads the URL from TTApp's init entity, so it may only run once that entity is
        // available, which initData ensures.
        return new CustomUrlBean(TTApp.getApp().initEntity.getApp().getUrls().getMatch_managerment_list(), new HashMap<>());
    }

    @Override
    protected void initData() {
        // Loads the init entity first; on success it resets page to 1 and starts the request
        // through the base initData, and on failure it hands over to onErr.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl object) {
                page = 1;
                initData(getInitUrl());
            }

            @Override
            public void failed() {
                onErr();
            }
        });
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return new CustomUrlBean("", new HashMap<>());
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserNewData(result);
    }

    @Override
    protected void setListener() {
        super.setListener();
        //设置item点击
        adapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos) {
                //跳到比赛数据网页
                Intent intent = new Intent(activity, MatchDataWebActivity.class);
                // pos is used as an index into ttNewsList, which works only while that list holds
                // the adapter's items in the same order.
                intent.putExtra("url", ttNewsList.get(pos).url);
                intent.putExtra("icon", ttNewsList.get(pos).icon);
                intent.putExtra("name", ttNewsList.get(pos).title);

                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
    }

    @Override
    protected void initDataSuccess(String result, boolean isLoadMore) {
        noNetworkRefreshFinish();
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.GONE);

        // A non-empty result is appended on load-more and replaces everything on refresh, and both
        // the adapter and ttNewsList are updated so they stay aligned.
        List<TTNews> data = parserResult(result);
        if (data != null && data.size() > 0) {
            if (isLoadMore) {
                adapter.appendDataList(data);
                ttNewsList.addAll(data);
            } else {
                adapter.resetDataList(data);
                ttNewsList = new ArrayList<>(data);
            }
            // A page of fewer than 10 items starts loadMore straight away, for example a first
            // result of 6 entries.
            if (data.size() < 10) {
                loadMore();
            }
        } else {
            // An empty result clears the adapter and the mirror list only when page is 0, and it
            // is always reported to the base class through noMore.
            if (page == 0) {
                adapter.clearDataList();
                ttNewsList.clear();
            }
            noMore();
        }
        // Passes the raw response on to the base class's one-argument overload after the list has
        // been updated.
        initDataSuccess(result);
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // The first time the fragment becomes visible, it starts the load, and returning true
        // reports that this first show was handled.
        initData();
        page = 1;
        return true;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void noNetworkClick() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }
}
