/*
 * Shows a paged profit ranking, requested with the user's id when someone is signed in. Requests
 * go through the base swipe-refresh list fragment. This class overrides the string form of
 * initDataSuccess so it can parse a ranking reply, pass the user's own entry to RankingAdapter and
 * feed the ranked rows to the list. A REFRESH event or a network retry reloads from page 1.
 */
package com.velvoto.titan.fragment.guess;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.guess.RankingAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TotalEarningFragment extends MySwipeRefreshListViewFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        page = 1;
    }

    @Override
    protected void initData() {
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        // A REFRESH event reloads the ranking from page 1; other event types are ignored.
        switch (event.getType()) {
            case REFRESH:
                initData();
                break;
        }
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new RankingAdapter(activity, this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // When signed in, userId is added to the query; otherwise the same ranking is requested
        // without it. Both forms ask for 20 rows of the current page.
        if (SPUtils.getInstance().isLogin())
            return new CustomUrlBean(UrlManager.get_footOdds_findAllUserProfit() + "?userId="
                    + SPUtils.getInstance().getUid() + "&checkType=all&pageSize=20&pageNumber=" + page, new HashMap<>());
        else
            return new CustomUrlBean(UrlManager.get_footOdds_findAllUserProfit() + "?checkType=all&pageSize=20&pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String json) {
        return null;
    }

    /**
     * The int argument only sets this overload apart from the list form. Each call parses the
     * reply and gives myInfo to the adapter before returning.
     */
    protected TTNews parserResult(String json, int to) {
        TTNews ttNewses = JsonParserUtils.parserRankingData(json);
        ((RankingAdapter) adapter).setData(ttNewses.myInfo);
        return ttNewses;
    }

    @Override
    protected void initDataSuccess(String data, boolean isLoadMoreData) {
        // Clears the loading flag and stops the refresh spinner first, so both end whether or not
        // any rows came back.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        // Parsing runs on every successful load, so the adapter's own-user data is refreshed on
        // load-more too.
        List<TTNews.RankData> ttJingcsInfos = parserResult(data, 1).rankData;
        if (ttJingcsInfos != null && ttJingcsInfos.size() > 0) {
            // Load-more appends below the existing rows; a fresh load replaces them.
            if (isLoadMoreData) {
                adapter.appendDataList(ttJingcsInfos);
            } else {
                adapter.resetDataList(ttJingcsInfos);
            }
            // A page with fewer than 10 rows ends paging: 8 rows calls noMore, while 12 rows
            // leaves load-more open.
            if (ttJingcsInfos.size() < 10) {
                noMore();
            }
        } else {
            noMore();
        }
        // Hands off to the no-argument initDataSuccess once the list is updated.
        initDataSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_common_listview;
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
}
