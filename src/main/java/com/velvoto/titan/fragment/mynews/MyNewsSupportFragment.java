/*
 * Lists the items the current user has liked in a swipe-refresh list by overriding the hooks of
 * MySwipeRefreshListViewFragment. The flow starts in onActivityCreated, which calls initData.
 * initData waits for the app init entity, then builds a request from the like_me URL with the
 * stored user id and the current page. The response is parsed into TTNews items and shown through
 * MyNewsSupportAdapter. When the adapter ends up empty, the list is hidden and the tv_my_support
 * view is shown instead. Page timing is reported to MobclickAgent between onResume and onPause.
 */
package com.velvoto.titan.fragment.mynews;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MyNewsSupportAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的赞
 */

public class MyNewsSupportFragment extends MySwipeRefreshListViewFragment {
    public static final int MY_SUPPORT = 4;
    private TextView mySupport;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //请求数据
        page = 1;
        // page is set to 1 before the first load, and initData sets it to 1 again once the init
        // entity arrives.
        initData();
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        // initDataSuccess toggles this view, so it must be found here before any result is
        // delivered.
        mySupport = rootView.findViewById(R.id.tv_my_support);
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MyNewsSupportAdapter(activity,this);
    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected void initData() {
        // The init entity is fetched first because getInitUrl reads TTApp.getApp().initEntity. On
        // failure no request is made and the list stays as it was.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl url) {
                page = 1;
                // Resetting page here means every successful init restarts at the first page.
                initData(getInitUrl());
            }
            @Override
            public void failed() {

            }
        });
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // The endpoint comes from the init entity, so this only works after getInitEntity has
        // succeeded.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getLike_me();
        Map<String,String> parameters = new HashMap<>();

        parameters.put("userId",SPUtils.getInstance().getUid());
        // page is sent as a decimal string; for example, page 2 sends pageNumber "2".
        parameters.put("pageNumber", page + "");
        return new CustomUrlBean(url,parameters);
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Load-more uses the same URL and user id, so it differs from the first request only by
        // the current page value.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getMyNewsSupportDatas(result);
    }

    @Override
    protected void initDataSuccess() {
        super.initDataSuccess();
        // Decided from adapter.getCount() after super.initDataSuccess(). With 0 items the list is
        // GONE and mySupport is VISIBLE; with any items these are swapped.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE:View.VISIBLE);
        mySupport.setVisibility(adapter.getCount() == 0 ? View.VISIBLE:View.GONE);
    }
    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so each visible period is timed under the class's
        // simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_my_support;
    }

}
