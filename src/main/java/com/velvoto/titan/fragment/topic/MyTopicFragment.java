/*
 * Loads a list from UrlManager.get_topic_findAppTopicList for the stored user id, ten per request,
 * and replaces it with a text view when it is empty. Responses go through initDataSuccess(String,
 * boolean), which appends or replaces items and stops loading on a short or empty page. Both a
 * REFRESH event and a retry after a network error set isEventTypeRefresh. From then on, an empty
 * first page clears what is shown instead of keeping it.
 */
package com.velvoto.titan.fragment.topic;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MyTopicAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的话题
 */

public class MyTopicFragment extends MySwipeRefreshListViewFragment {
    private TextView myTopic;
    /**
     * Set by a REFRESH event or a network retry and never reset in this class.
     */
    private boolean isEventTypeRefresh = false;

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_my_topic;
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // page is already 1 after initData, so this assignment leaves it unchanged.
        page = 1;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        myTopic = view.findViewById(R.id.tv_my_topic);
    }

    @Override
    protected void initData() {
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        // This adapter receives only the activity, not this fragment.
        return new MyTopicAdapter(activity);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // pageSize is fixed at 10, the same number initDataSuccess(String, boolean) compares
        // against to detect the last page.
        return new CustomUrlBean(UrlManager.get_topic_findAppTopicList() + "?userId=" + SPUtils.getInstance().getUid() + "&pageSize=" + 10 + "&pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getTopicDatas(result);
    }

    @Override
    protected void initDataSuccess(String result, boolean isLoadMore) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> ttNewses = parserResult(result);
        // A full page of 10 leaves more loading possible; e.g. 4 items is appended or set and then
        // noMore() stops further requests.
        if (ttNewses != null && ttNewses.size() > 0) {
            if (isLoadMore) {
                adapter.appendDataList(ttNewses);
            } else {
                adapter.resetDataList(ttNewses);
            }
            if (ttNewses.size() < 10) {
                noMore();
            }
        } else {
//            非加载更多时，直接清除数据
            if (!isLoadMore && isEventTypeRefresh) {
                adapter.resetDataList(ttNewses);
            }
            noMore();
        }
        // Switches the empty view first, then runs the base variant that takes isLoadMore.
        initDataSuccess();
        initDataSuccess(isLoadMore);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventType) {
        switch (eventType.getType()) {
            case REFRESH:
                // Reloads from page one; the flag below is set once this call returns.
                initData();
                isEventTypeRefresh = true;//标识是否为事件触发的刷新
                break;
        }
    }

    /**
     * 刷新完成后
     * 控制空状态的显示
     */
    @Override
    protected void initDataSuccess() {
        super.initDataSuccess();
        // Zero items hides the swipe layout and shows the text view; any items do the reverse.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        myTopic.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking keyed by the simple class name, paired with onPageEnd in onPause.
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
        // Marks a retry like an event refresh, so an empty first page from it clears the old
        // items.
        isEventTypeRefresh = true;
    }

}
