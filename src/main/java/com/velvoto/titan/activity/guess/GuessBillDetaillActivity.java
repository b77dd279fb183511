/*
 * Lists the user's guess-coin history in pages of 20. It builds on a swipe-refresh list base
 * activity and supplies that base with its layout, adapter, request URL and JSON parser. onCreate
 * resets page to 1 and requests the first page. After each load, either the list or an empty-state
 * layout is shown, depending on whether the adapter holds any rows.
 */
package com.velvoto.titan.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.guess.GuessBillDetaillAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 竞猜币明细页面
 */
public class GuessBillDetaillActivity extends MySwipeRefreshListViewActivity implements View.OnClickListener {

    private TextView tvTopLogo;
    private LinearLayout layoutTopLeft;
    private LinearLayout llGuessNull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MIUISetStatusBarLightMode(true);
        super.onCreate(savedInstanceState);
        initData();
        // Sets the text shown once no further history entries can be loaded.
        setText_no_more("没有更多明细~");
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
        // Resetting page before the URL is built makes every call here start from the first page.
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new GuessBillDetaillAdapter(this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // The page number is read at call time; for example, page 3 yields pageNumber=3 with a
        // fixed pageSize of 20. The map of extra parameters is empty.
        return new CustomUrlBean(UrlManager.get_footOdds_findGuessItems() + "?userId=" + SPUtils.getInstance().getUid() + "&pageSize=20&pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Returns the same builder, so which page a load-more fetches depends on the value of page
        // at the moment this is called.
        return getInitUrl();
    }

    @Override
    protected List parserResult(String result) {
        return JsonParserUtils.parserGuessBillDetail(result);
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
        }
    }

    @Override
    protected void initDataSuccess(String url, String result) {
        super.initDataSuccess(url, result);
        // With zero rows the refresh list is hidden and the empty-state layout is shown (count 0
        // gives GONE and VISIBLE). Any rows reverse both.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        llGuessNull.setVisibility(adapter.getCount() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start/end and resume/pause are paired so analytics can time this screen under its simple
        // class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
