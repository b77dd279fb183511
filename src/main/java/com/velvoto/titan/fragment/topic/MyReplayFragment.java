/*
 * Shows a ten-per-page list from UrlManager.get_topic_findUserAnwerContentPage for the stored user
 * id, with a text view in place of the list when it is empty. Unlike the tag and topic fragments,
 * it keeps the base handling of responses and ignores events. It only supplies the URL, the
 * parser, the adapter and the empty-state switch.
 */
package com.velvoto.titan.fragment.topic;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MyReplayAdapter;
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
 * 我的回复
 */
public class MyReplayFragment extends MySwipeRefreshListViewFragment {
    private TextView myReplay;
    /**
     * Holds only the most recently parsed page and is overwritten on every response; it is not the
     * full list held by the adapter.
     */
    private List<TTNews> repDatas;

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_my_replay;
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
    protected void onNotifyThisClass(EventMessage eventType) {

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads as soon as the host activity exists; initData sets page to 1 itself, so no
        // separate reset is needed here.
        initData();
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MyReplayAdapter(activity, this);
    }

    @Override
    protected void initData() {
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // pageSize is fixed at 10 and pageNumber follows the base page field, e.g. page 2 gives
        // &pageSize=10&pageNumber=2.
        return new CustomUrlBean(UrlManager.get_topic_findUserAnwerContentPage() +"?userId=" + SPUtils.getInstance().getUid() + "&pageSize=" + 10 + "&pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Load-more uses the same URL, so only the current value of page decides the page fetched.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        repDatas = JsonParserUtils.getRepDatas(result);
        return repDatas;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        myReplay = view.findViewById(R.id.tv_my_replay);
    }

    @Override
    protected void initDataSuccess() {
        super.initDataSuccess();
        // With no items, the swipe layout is hidden and the text view shown; with any items, the
        // reverse.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        myReplay.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);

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
        // Retrying after a network error reloads from page one.
        initData();
    }
}
