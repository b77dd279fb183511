/*
 * Lists guess recommendations from followed users with swipe-to-refresh, building each request as
 * a CustomUrlBean with an empty parameter map. Loading starts in onActivityCreated through
 * initData, which resets page to 1 and requests getInitUrl. The response goes to
 * initDataSuccess(String, boolean), which parses TTNews items, replaces or appends them in the
 * adapter, and then hands off to the single-argument base handler. REFRESH events and the
 * no-network retry both go back through initData.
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
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class GzRecomdRefreshFragment extends MySwipeRefreshRecyclerViewFragment{

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData already sets page to 1 before building the URL, so the assignment below does
        // not change this first request.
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
        if (SPUtils.getInstance().isLogin()){
            // The query carries userId, a fixed page size of 20 and the inherited page number; the
            // HashMap is an empty extra-parameter map.
            return new CustomUrlBean(UrlManager.get_footOdds_myFollow() + "?userId=" + SPUtils.getInstance().getUid() +"&pageSize=" + 20 +"&pageNumber=" + page, new HashMap<>());
        }else {
            // Logged-out requests keep the userId key with an empty value.
            return new CustomUrlBean(UrlManager.get_footOdds_myFollow() + "?userId=" +""+"&pageSize=" + 20 +"&pageNumber=" + page, new HashMap<>());

        }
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
        // Reset before building the URL, because getInitUrl reads page at call time; without it a
        // refresh after paging would request a later page.
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case REFRESH:
                initData();
                break;
        }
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
        // Clear the loading flag and the swipe spinner first, so the busy state ends whatever the
        // result.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> list = parserResult(result);
        if (list != null && list.size() > 0) {
            // Load-more appends; an initial load or refresh replaces the whole list.
            if (isLoadMore) {
                adapter.appendDataList(list);
            } else {
                adapter.resetDataList(list);
            }
            // A result shorter than the page size, e.g. 7 of 20, calls loadMore() at once; a full
            // page of 20 does not.
            if (list.size() < 20) {
                loadMore();
            }
        } else {
            // An empty first page clears stale rows, while an empty later page keeps the rows
            // already shown; both cases end paging with noMore().
            if (page == 1) {
                adapter.clearDataList();
            }
            noMore();
        }
        // Runs the single-argument base handler only after the adapter has been updated.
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
}
