/*
 * Shows a pull-to-refresh, paged list of guess-coin records for the signed-in user. The request
 * URL, adapter and parser reach MySwipeRefreshListViewActivity through the overridden hooks.
 * initData resets page to 1 before loading. initDataSuccess swaps the list for an empty-state view
 * whenever the adapter holds no items.
 */
package com.velvoto.titan.activity.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.bill.GuessBillDetaillAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 竞猜币明细
 */
public class GuessBillDetailActivity extends MySwipeRefreshListViewActivity implements View.OnClickListener {

    private TextView tvTopLogo;
    private LinearLayout llGuessNull;
    private LinearLayout layoutTopLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }


    @Override
    protected void initView() {
        super.initView();
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        llGuessNull = (LinearLayout) findViewById(R.id.ll_guess_null);
        layoutTopLeft = (LinearLayout) findViewById(R.id.layout_top_left);
        tvTopLogo.setText("竞猜币明细");
        layoutTopLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Resetting to the first page makes a repeat call reload from the start rather than
        // continue at the last loaded page.
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new GuessBillDetaillAdapter(this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // The page size is fixed at 20, and the page number is whatever page holds at call time,
        // so the URL changes as page changes.
        return new CustomUrlBean(UrlManager.get_footOdds_findGuessItems() + "?" +
                "userId=" + SPUtils.getInstance().getUid() + "&pageSize=20&pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Shares getInitUrl, so a load-more request differs from the first load only through the
        // current value of page.
        return getInitUrl();
    }

    @Override
    protected List parserResult(String result) {
        return JsonParserUtils.parserGuessBillDetail(result);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
        }
    }

    @Override
    protected void initDataSuccess(String url, String result) {
        super.initDataSuccess(url, result);
        // Checked after the base class has handled the result: a count of 0 hides the list and
        // shows ll_guess_null, and any other count does the reverse.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        llGuessNull.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This onPageStart pairs with the onPageEnd in onPause under the same simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * 重写onPause方法
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bill_detail;
    }
}
