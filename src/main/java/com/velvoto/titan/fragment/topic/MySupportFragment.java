/*
 * Shows a ten-per-page list from UrlManager.get_topic_findUserAnwerLikePage for the stored user
 * id, with a text view in place of the list when it is empty. Responses go through the base
 * handling; this class supplies the URL, the getSupDatas parser, the adapter and the empty-state
 * switch, and ignores events.
 */
package com.velvoto.titan.fragment.topic;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MySupportAdapter;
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
 * 我的点赞
 */
public class MySupportFragment extends MySwipeRefreshListViewFragment {
    private TextView mySupport;

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_my_support;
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
        // initData sets page to 1 again, so this assignment has no separate effect on the request.
        page = 1;
        initData();
    }
    @Override
    protected void init(View view) {
        super.init(view);
        mySupport = view.findViewById(R.id.tv_my_support);
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MySupportAdapter(activity,this);
    }

    @Override
    protected void initData() {
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // pageSize is fixed at 10 and pageNumber follows the base page field, e.g. page 4 gives
        // &pageSize=10&pageNumber=4.
        return new CustomUrlBean(UrlManager.get_topic_findUserAnwerLikePage() + "?userId=" + SPUtils.getInstance().getUid() + "&pageSize=" + 10 + "&pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Load-more reuses this URL, so only the current value of page decides the page fetched.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        // Whatever getSupDatas returns here is what the base class adds to the adapter.
        return JsonParserUtils.getSupDatas(result);
    }
    /**
     * 刷新完成后
     * 控制空状态的显示
     */
    @Override
    protected void initDataSuccess() {
        super.initDataSuccess();
        // Runs after the base handling, so the count already includes the page just loaded; zero
        // items hides the swipe layout and shows the text view.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        mySupport.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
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
