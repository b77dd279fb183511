/*
 * Topic list screen built on a shared swipe-refresh list base. It supplies the layout, adapter,
 * request URL and parser, and decides whether results replace or extend the adapter's data. It
 * also finishes a follow or like that started before login: SHOW_ATTENTION and SHOW_SUPPORT events
 * store an id. The next login or REFRESH event posts that action, clears the id and reloads from
 * page 1.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.TopicAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class TopicActivity extends MySwipeRefreshListViewActivity {
    /**
     * Topic id waiting to be followed; -1 means nothing is pending.
     */
    private int redId = -1;
    /**
     * Answer id waiting to be liked; -1 means nothing is pending.
     */
    private int vId = -1;

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MIUISetStatusBarLightMode(true);
        super.onCreate(savedInstanceState);
        initData();
        setText_no_more("没有更多话题~");
    }


    @Override
    protected void initView() {
        super.initView();
        setTopLogoText("话题区");
    }

    @Override
    public void initData() {
        // Always restarts at page 1, so refreshes, login reloads and post-action reloads show the
        // first page again.
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_topic;
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new TopicAdapter(this, layout_swipe_refresh);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
      // Requests 10 per page and adds userId only when logged in. For example, uid 42 on page 2
      // gives "?userId=42&pageSize=10&pageNumber=2"; logged out, the query starts at pageSize.
      return new CustomUrlBean(SPUtils.getInstance().isLogin() ?  UrlManager.topic_best_v3() + "?" + "userId=" + SPUtils.getInstance().getUid() + "&pageSize=10&pageNumber="+page :UrlManager.topic_best_v3()+"?pageSize=10&pageNumber="+page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Load-more reuses the same builder, so the page requested is whatever the page field
        // holds when this is called.
        return getInitUrl();
    }

    @Override
    protected List parserResult(String result) {
        return JsonParserUtils.getTopicDatas(result);
    }

    /**
     * Non-empty results are appended on load-more and replace the list otherwise, and the footer
     * spinner is hidden. An empty fresh load clears the list before noMore; an empty load-more
     * keeps the existing rows.
     */
    @Override
    protected void initDataSuccess(String result, boolean load_more) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List list = parserResult(result);
        if (null != list && list.size() > 0) {
            if (load_more) {
                adapter.appendDataList(list);
            } else
                adapter.resetDataList(list);
            pb_loading.setVisibility(View.GONE);
        } else {
            if (!load_more) {
                adapter.clearDataList();
                noMore();
            } else {
                noMore();
            }
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        switch (bean.getType()) {
            //登录状态的改变
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_SUCCESS:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_SINA:
            case REFRESH:
                // A pending follow takes priority over a pending like, and plain reload runs only
                // when neither is set, so each event completes at most one action.
                if (redId != -1) {
                    redAttent();
                } else if(vId != -1){
                    davSupport();
                }else{
                    initData();
                }
                break;
            case SHOW_ATTENTION:
                // The event data must be an Integer under "redId"; anything else fails this cast.
                redId = (Integer) bean.getData("redId");
                break;
            case SHOW_SUPPORT:
                vId = (Integer) bean.getData("vId");
                break;
        }
    }

    private void davSupport() {
        NetworkUtils.getInstance().post(UrlManager.get_topic_like_answer(),
                new CustomCallback() {
                    @Override
                    public void success(Call call, String result) {
                            // Success clears the id whatever the response body says, then reloads.
                            // The empty error handler leaves vId set, so the next login or REFRESH
                            // event tries again.
                            vId = -1;
                            initData();
                    }
                    @Override
                    public void error(Call call, IOException e) {
                    }
                }, "answerId", String.valueOf(vId), "userId", SPUtils.getInstance().getUid());
    }

    private void redAttent() {
        NetworkUtils.getInstance().post(UrlManager.get_topic_follow(),
                new CustomCallback() {
                    @Override
                    public void success(Call call, String result) {
                            // Like the like flow, redId is cleared only on success; a failed
                            // follow stays pending until the next qualifying event.
                            redId = -1;
                            initData();
                    }

                    @Override
                    public void error(Call call, IOException e) {
                    }
                }, "topicId", String.valueOf(redId), "userId", SPUtils.getInstance().getUid());
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
