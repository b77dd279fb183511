/*
 * Paged list of T-gold transactions built on the swipe-refresh list base class. initData waits for
 * the app's init entity, resets page to 1 and passes getInitUrl's URL and parameters to the base
 * loader. Loading more reuses the same builder, so only the current page value changes between
 * requests. Responses are parsed by the two-argument parserResult into WalletRecords rows, which
 * replace or extend the adapter. The one-argument parserResult returns null.
 */
package com.velvoto.titan.activity.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.bill.MyTBillDetailAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.WalletRecords;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTBillDetaillActivity extends MySwipeRefreshListViewActivity implements View.OnClickListener {

    /**
     * Public currency code 0; parserResult passes 0 for the currency whatever argument it gets.
     */
    public static final int CURRENCY_T = 0;
    private LinearLayout llGuessNull, layoutTopLeft;
    private TextView tvTopLogo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bill_detail;
    }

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
        layoutTopLeft = (LinearLayout) findViewById(R.id.ll_top_back);
        tvTopLogo.setText("T币明细");
        layoutTopLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                // Page is reset before the URL is built, so every refresh starts from the first
                // page.
                page = 1;
                initData(getInitUrl());
            }

            @Override
            public void failed() {

            }
        });

    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MyTBillDetailAdapter(this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        String mUrl = TTApp.getApp().initEntity.getApp().getUrls().getPay2_tgoldbill();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", SPUtils.getInstance().getUid());
        // All parameters are strings: pageSize 20, and pageNumber built from the current page
        // field.
        map.put("pageSize", "20");
        map.put("pageNumber", page + "");
        return new CustomUrlBean(mUrl, map);
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List parserResult(String result) {
        return null;
    }

    protected WalletRecords parserResult(String result, int currency) {
        return JsonParserUtils.parserBillDatas(result, 0);
    }

    @Override
    protected void initDataSuccess(String result, boolean isLoadMore) {
        // The loading flag and the swipe spinner are cleared first, so they reset even when no
        // rows come back.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        WalletRecords data = parserResult(result, 1);
        ArrayList<WalletRecords.WalletRecord> datas = data.list;
        // An empty or missing list ends paging; otherwise rows replace the list on refresh or are
        // appended on load more.
        if ((datas == null || datas.size() <= 0)) {
            noMore();
        } else {
            if (isLoadMore) {
                adapter.appendDataList(datas);
            } else {
                adapter.resetDataList(datas);
            }
            // A short page also ends paging. For example, 7 returned rows call noMore after being
            // shown.
            if (datas.size() < 10) {
                noMore();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_back:
                finish();
                break;
        }
    }

    @Override
    protected void initDataSuccess(String result, String tag) {
        // After the base handling, an empty adapter hides the list and shows the placeholder; any
        // rows do the reverse.
        super.initDataSuccess(result, tag);
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        llGuessNull.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Events are ignored here, so a REFRESH broadcast does not reload this list.
     */
    @Override
    protected void onNotifyThisClass(EventMessage messageEvent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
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
