/*
 * Shows the user's followed list in a swipe-refresh list, with an empty-state panel and two
 * buttons that open AllRecommendActivity. Every resume and every REFRESH event reloads the list. A
 * load first fetches the app's RequestUrl entity. It then posts the follow-list URL against that
 * entity's base, sending the user id, page number and a page size of 100. The response goes first
 * to the boolean initDataSuccess overload and then to this class's two-argument override, which
 * shows or hides the empty state from the adapter's item count. The inherited page and is_loading
 * fields gate paging.
 */
package com.velvoto.titan.activity.recommend;

import android.view.View;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.recommend.MyRecommendAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class MyRecommendActivity extends MySwipeRefreshListViewActivity{
    private View layout_no_recommend;
    private TextView tv_add_recommend;
    private TextView tv_add_recommend_2;
    @Override
    protected void initView() {
        super.initView();
        layout_no_recommend = findViewById(R.id.layout_no_recommend);
        tv_add_recommend = findViewById(R.id.tv_add_recommend);
        tv_add_recommend_2 = findViewById(R.id.tv_add_recommend_2);
        // Starts hidden so the empty-state panel does not show before the first response has been
        // handled.
        layout_no_recommend.setVisibility(View.GONE);
        setTopLogoText("我的关注");
    }

    @Override
    protected void setListener() {
        super.setListener();
        tv_add_recommend.setOnClickListener(view -> startActivity(AllRecommendActivity.class));
        tv_add_recommend_2.setOnClickListener(view -> startActivity(AllRecommendActivity.class));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_recommend;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Reloads on every resume, so the list is fetched again after returning from
        // AllRecommendActivity.
        initData();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    @Override
    protected CustomAdapter getMyAdapter() {
        return new MyRecommendAdapter(this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // The parameter map is left empty because userId, pageNumber and pageSize are passed
        // straight to the post call in initData and loadMore.
        return new CustomUrlBean(TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow_list(),new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Load-more uses the same URL; only the page field sent with the request changes.
        return getInitUrl();
    }
    @Override
    protected void initData(CustomUrlBean urlBean) {
        // A full reload always restarts at page 1. When offline, the spinner is stopped and
        // is_loading is cleared so a later refresh is not blocked.
        page = 1;
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected();
        if (!isNetworkConnected) {
            NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                footer_view.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("加载中...");
                NetworkUtils.getInstance().post(requestUrl.getApp().getBase(), urlBean.getUrl(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        initDataSuccess(s, false);
                        // Runs after the boolean overload, so the adapter count it reads reflects
                        // whatever that call did with the response.
                        initDataSuccess(urlBean.getUrl(),s);
                    }

                    @Override
                    public void failed() {
                        onErr();
                    }
                }, "userId", SPUtils.getInstance().getUid(),
                        "pageNumber", "" + page, "pageSize", "100");
            }

            @Override
            public void failed() {
                onErr();
            }
        });

    }

    @Override
    protected void loadMore(CustomUrlBean urlBean) {
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected();
        if (!isNetworkConnected) {
            NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            // page is decremented on each early return and on a failed post, so the counter steps
            // back by one whenever no page is actually fetched.
            page--;
            return;
        }
        if (is_loading) {
            page--;
            return;
        }
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl requestUrl) {
                    // is_loading is set only once the entity request succeeds, so a second
                    // loadMore arriving in the meantime is not blocked by the check above.
                    is_loading = true;
                    NetworkUtils.getInstance().post(requestUrl.getApp().getBase(), urlBean.getUrl(), new RequestUrlCallback<String>() {
                        @Override
                        public void success(String s) {
                            if (isCanGetCommentNumList()) {
                                getCommentNumList(urlBean.getUrl());
                            }
                            initDataSuccess(s, true);
                            initDataSuccess(urlBean.getUrl(),s);
                        }
                        @Override
                        public void failed() {
                            page--;
                            onErr();
                        }
                    }, "userId", SPUtils.getInstance().getUid(),
                            "pageNumber", "" + page, "pageSize", "100");
                }

                @Override
                public void failed() {
                    onErr();
                }
            });
    }
    @Override
    protected List parserResult(String result) {
        return JsonParserUtils.parserMyRecommend(result);
    }

    @Override
    protected void initDataSuccess(String url,String result) {
        // The top add button is always shown after a load. The panel and the second add button use
        // INVISIBLE rather than GONE, so they keep their layout space when the list has items.
        tv_add_recommend.setVisibility(View.VISIBLE);
        if (adapter.getCount() > 0) {
            layout_no_recommend.setVisibility(View.INVISIBLE);
            tv_add_recommend_2.setVisibility(View.INVISIBLE);
        } else {
            layout_no_recommend.setVisibility(View.VISIBLE);
            tv_add_recommend_2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        // Only REFRESH is handled; any other event type is ignored.
        switch (event.getType()) {
            case REFRESH:
                initData();
                break;
        }
    }
}
