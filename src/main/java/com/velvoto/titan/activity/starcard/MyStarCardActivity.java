/*
 * Lists the user's star card suits in a swipe-refresh list and closes when the top-left back area
 * is tapped. The request URL comes from the app's init entity, and the query carries the user id
 * and the current page. The parsed "content" list feeds the adapter only when the response type is
 * "success". The first load starts from onCreate, and a REFRESH event reloads.
 */
package com.velvoto.titan.activity.starcard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.starcard.MyStarCardAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.starcard.MyStarCardBean;
import com.velvoto.titan.bean.starcard.StarCardListBean;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyStarCardActivity extends MySwipeRefreshListViewActivity implements View.OnClickListener {
    private TextView tvTopLogo;
    private LinearLayout layoutTopLeft;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // page is set to 1 before the first load because getInitUrl reads it to build the pagenum
        // parameter.
        page = 1;
        initData();
    }
    @Override
    protected void initView() {
        super.initView();
        tvTopLogo=findViewById(R.id.tv_top_logo);
        layoutTopLeft=findViewById(R.id.layout_top_left);
        tvTopLogo.setText("我的球星卡");
        layoutTopLeft.setOnClickListener(this);
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MyStarCardAdapter(this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        String star_card_suit = TTApp.getApp().initEntity.getApp().getUrls().getStar_card_suit();
        Map<String,String> map=new HashMap<>();
        // The map is rebuilt on each call, so pagenum always carries page as it stands at that
        // moment; this is why load-more can simply reuse getInitUrl.
        map.put("user_id", SPUtils.getInstance().getUid());
        map.put("pagenum",""+page);
        return new CustomUrlBean(star_card_suit,map);
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List<StarCardListBean> parserResult(String result) {
        MyStarCardBean bean = JSON.parseObject(result, MyStarCardBean.class);
        // A response whose type is anything other than "success" yields null instead of a list.
        return "success".equals(bean.getType())?bean.getContent():null;
    }
    @Override
    protected void onNotifyThisClass(EventMessage event) {
        switch (event.getType()) {
            case REFRESH:
                initData();
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_start_card;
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
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
