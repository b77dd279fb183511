/*
 * Lists highlight videos for one match, chosen by the MatchID and Column values in the fragment's
 * arguments Bundle. The base swipe-refresh fragment loads a single request built from the match
 * id. parserResult passes the JSON and the column name to JsonParserUtils to get the items, and
 * getLoadMoreUrl returns null, so no second page URL is built. Page views are reported to Umeng
 * analytics from onResume to onPause.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.adapter.MatchVideoAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.MatchVideo;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 比赛详情-精彩视频Fragment
 */

public class MatchHighlightsFragment extends MySwipeRefreshRecyclerViewFragment {
    /**
     * Read from the arguments in init and used by getInitUrl and parserResult, so init has to run
     * before any load.
     */
    private String mColumn;
    private int mMatchID;

    @Override
    protected int getRootRes() {
        return 0;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        Bundle arguments = getArguments();
        mColumn = arguments.getString("Column");
        mMatchID = arguments.getInt("MatchID");
    }

    /**
     * Sets up the list without any divider: the layout manager first, then the header or footer,
     * and finally the adapter is created and attached.
     */
    @Override
    protected void initAdapterView() {
        recycler_view.setLayoutManager(getLayoutManager());
        initHeaderOrFooter();
        adapter = getMyAdapter();
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new MatchVideoAdapter(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        return new CustomUrlBean(UrlManager.get_zhibo_video() + "?mid=" + mMatchID, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // No next-page URL is built; the match's videos come from the single mid request.
        return null;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected List<MatchVideo.DataBean.VideosBean> parserResult(String json) {
        // Besides the JSON, the parser receives the column name taken from the arguments.
        return JsonParserUtils.getMatchHighlightVideoData(json, mColumn);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // The spinner is shown by hand because this first load calls initData directly.
        layout_swipe_refresh.setRefreshing(true);
        initData();
        return false;
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same key, the simple class name, so the analytics page time covers
        // the span from resume to pause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
