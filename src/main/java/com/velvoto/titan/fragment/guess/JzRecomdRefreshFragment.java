/*
 * Lists recommended matches with swipe-to-refresh, requesting them as CustomUrlBean objects with
 * an empty parameter map. The first load starts in onActivityCreated; initData resets page to 1
 * before building the URL, and the no-network retry takes the same path. initDataSuccess(String,
 * boolean) parses TTNews items, replaces or appends them, and finishes in the single-argument base
 * handler. onNotifyThisClass is empty, so events such as REFRESH do not reload this list.
 */
package com.velvoto.titan.fragment.guess;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.guess.CommonRecomdAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class JzRecomdRefreshFragment extends MySwipeRefreshRecyclerViewFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData sets page to 1 itself, so the request is already built for page 1 when the next
        // line runs.
        initData();
        page=1;
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new CommonRecomdAdapter(activity, this);
    }

    @Override
    protected int getRootRes() {
        return R.layout.fragment_common_recycleview;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        return layoutManager;
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return new DividerItemDecoration(activity, OrientationHelper.VERTICAL, R.drawable.bg_divider_recycle);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // No user id is sent; the query holds only the page size of 20 and the current page.
        return new CustomUrlBean(UrlManager.get_footOdds_findRecomendMatch() + "?" + "pageSize=" + 20 +"&pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserJzRecomd(result);
    }

    @Override
    protected void initData() {
        // Must come before getInitUrl, which reads page when the URL string is built.
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {
    }

    @Override
    protected void onInvisibleToUser() {
    }

    @Override
    protected void initDataSuccess(String result, boolean isLoadMore) {
        // Reset the loading flag and hide the refresh spinner before looking at the result.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> list = parserResult(result);
        if (list != null && list.size() > 0) {
            if (isLoadMore) {
                adapter.appendDataList(list);
            } else {
                adapter.resetDataList(list);
            }
            // A short page, such as 12 of 20, calls loadMore() at once; a full page of 20 does
            // not.
            if (list.size() < 20) {
                loadMore();
            }
        } else {
            // Only an empty first page clears the adapter; an empty later page keeps what is shown
            // and just ends paging with noMore().
            if (page == 1) {
                adapter.clearDataList();
            }
            noMore();
        }
        initDataSuccess(result);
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
    protected void noNetworkClick() {
        initData();
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }
}
