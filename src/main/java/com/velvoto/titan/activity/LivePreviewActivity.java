/*
 * Shows a list of upcoming live events on top of MySwipeRefreshListViewActivity. This subclass
 * supplies the title bar styling, the adapter, the request URL (with the user id when logged in)
 * and the parser that turns a response into TTNews items. A reload runs 250 ms after initView with
 * the spinner shown, again on every onResume, and whenever a REFRESH event arrives.
 */
package com.velvoto.titan.activity;

import android.os.Handler;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.LivePreviewActivityAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 直播预告
 *
 */
public class LivePreviewActivity extends MySwipeRefreshListViewActivity {

    private LivePreviewActivityAdapter mAdapter;

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        setTopLogoText("直播预告", R.color.white);
        setHeaderColor(R.color.ttplus_red);
        setTopLeftImage(R.mipmap.back_white);
        // Waits 250 ms, then shows the refresh spinner and starts loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_swipe_refresh.setRefreshing(true);
                initData();
            }
        }, 250);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Reloads each time the screen returns to the foreground.
        initData();
    }

    /**
     * umeng应用内统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new LivePreviewActivityAdapter(this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        HashMap<String, String> map = new HashMap<>();
        // userid is added only for logged-in users; otherwise the map is sent empty.
        if (SPUtils.getInstance().isLogin()) {
            map.put("userid", NetworkUtils.getInstance().getUserId());
        }
        return new CustomUrlBean(TTApp.getApp().initEntity.getApp().getUrls().getCache_events_findwilltitle(), map);
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Returns null: no load-more request is defined for this list.
        return null;
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getLivePreviewDatas(result);
    }


    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        // Only REFRESH events trigger a reload; every other type is ignored.
        switch (msg.getType()) {
            case REFRESH:
                initData();
                break;
            default:
                break;
        }
    }
}
