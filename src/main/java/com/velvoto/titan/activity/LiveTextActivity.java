/*
 * Shows a paged list of live text news items from the server, with pull-to-refresh, infinite
 * scroll and like, comment and share buttons on each row. initSectionId loads the first page on
 * create and on each refresh, and loadMore loads later pages when scrolling stops at the list end.
 * Both first wait for the app's init entity, because every URL is read from it. lastId carries the
 * pid of the last item received into the next page request, and is_loading stops a second
 * next-page request while one is pending. The scroll listener keeps the date and time header in
 * step with the top visible item, and an event-bus REFRESH bumps the comment count of the item
 * last opened for commenting.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.LiveTextFragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文字直播界面
 */

public class LiveTextActivity extends BaseNonPercentActivity implements View.OnClickListener {

    /**
     * These view fields get no assignment in this class; InitViewByIdUtils.init in onCreate must
     * fill them before init() dereferences tv_top_logo and the others.
     */
    private TextView tv_top_logo;//顶部logo
    private SwipeRefreshLayout layout_swipe_refresh;
    private ListView list_view;

    protected View header_view;
    protected View footer_view;
    protected ProgressBar pb_loading;
    protected TextView tv_loading;
    /**
     * Only the next-page path reads and writes this flag; first-page requests run whether or not
     * it is set.
     */
    protected boolean is_loading = false;//是否正在请求数据

    protected int id = 22;
    protected int template = 4;//模板
    protected CustomAdapter adapter;

    private TextView tv_time;//时间
    private TextView tv_data;//日期
    private View layout_top_left;

    private PopupWindowUtils popupWindowUtils;
    /**
     * Id of the item whose comment screen was last opened; the REFRESH event uses it to find which
     * item's commentnum to raise.
     */
    private String commentNewId;
    /**
     * Endpoint path shared by both request builders and overwritten on every request.
     */
    private String url;
    /**
     * value is sent as the "type" parameter and keys the saved refresh time, while name being
     * exactly "快讯" selects the simpler request branch.
     */
    protected String value;
    protected String name;
    /**
     * Paging cursor; -1 means no page loaded yet, and each successful page sets it to the pid of
     * its last item.
     */
    private int lastId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_text);

        // Missing extras fall back to the same defaults that getString uses for missing keys.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("name", "快讯");
            value = bundle.getString("value", "live");
        } else {
            name = "快讯";
            value = "live";
        }
        // A binding failure is only logged, so the calls below run with whatever views were bound.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: init needs the bound views and name, initAdapterView creates the adapter
        // and footer that the listeners read, and initSectionId comes last because its callbacks
        // touch the footer views.
        init();
        initAdapterView();
        setListener();
        initSectionId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计页面
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计页面
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init() {
        // Stores the dark background view in the inherited iv_screen field, which
        // startIvScreenAnim uses for the popup events.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        tv_top_logo.setText(name);
        // The header shows the current time until the first page arrives; initDataSuccess then
        // switches it to the first item's newstime.
        tv_time.setText(DateFormedUtils.formateTimeYY_MM_DD(System.currentTimeMillis()));
        tv_data.setText(DateFormedUtils.formatDay(System.currentTimeMillis()));
    }

    private void initAdapterView() {
        adapter = new LiveTextFragmentAdapter(this);
        if (header_view != null) {
            list_view.addHeaderView(header_view);
        }
        //初始化footer
        footer_view = LayoutInflater.from(this).inflate(R.layout.footer_view, null);
        // The footer stays hidden until a first-page response arrives, when initDataSuccess makes
        // it visible.
        footer_view.setVisibility(View.GONE);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        // The footer counts as a list row, so totalItemCount is one more than the number of news
        // items.
        list_view.addFooterView(footer_view);
        list_view.setAdapter(adapter);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(this);//返回
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Set on every scroll callback and read only when scrolling comes to rest.
            private boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                //当滑动停止后请求下一页
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstVisibleItemView = list_view.getChildAt(firstVisibleItem);
                // The minus one allows for the footer row: with 20 items plus the footer,
                // totalItemCount is 21, and firstVisibleItem 10 with 10 visible gives 20 >= 20, so
                // it is true.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Swipe refresh is enabled only while the list sits at its very top, so a downward
                // drag further down scrolls the list instead of refreshing.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0));
                //显示日期
                if (firstVisibleItem > 0 && firstVisibleItem < adapter.getDataList().size()) {
                    // Text is compared before it is set, which avoids resetting the label on every
                    // scroll callback.
                    if (!tv_data.getText().toString().trim().equals(DateFormedUtils.formatDay(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime))) {
                        tv_data.setText(DateFormedUtils.formatDay(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime));
                    }
                    if (!tv_time.getText().toString().trim().equals(DateFormedUtils.formatDay(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime))) {
                        tv_time.setText(DateFormedUtils.formateTimeYY_MM_DD(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime));
                    }
                }
            }
        });
        //跳转到快讯详情
        list_view.setOnItemClickListener((adapterView, view, i, l) -> {
            TTNews news = (TTNews) adapter.getItem(i);
            Intent it = new Intent(this, NewsFlashActivity.class);
            // The tapped item goes to the detail screen whole, under the key "ttNews".
            it.putExtra("ttNews", news);
            startActivity(it);
        });
        //刷新
        layout_swipe_refresh.setOnRefreshListener(this::initSectionId);
        //点赞、评论、分享
        ((LiveTextFragmentAdapter) adapter).setOnBottomButtonClickListener(new LiveTextFragmentAdapter.OnBottomButtonClickListener() {

            @Override
            public void onLikeUpClick(TTNews ttNews, CheckBox cb_up, TextView tv_up_num) {
                // A guest is sent to log in, an item already liked only shows a toast, and only
                // is_like == 0 sends the like request.
                if (!SPUtils.getInstance().isLogin()) {
                    startActivity(RegisterOrLoginActivity.class);
                } else if (ttNews.is_like == 0) {
                    // The trailing arguments are key and value pairs: newsId with the item id and
                    // userId with the saved uid.
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getNews_like(), new RequestUrlCallback<String>() {

                        @Override
                        public void success(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only a "success" type updates the item locally; the server's
                                // "content" message is shown as a toast in either case.
                                if ("success".equals(jsonObject.optString("type"))) {
                                    ttNews.likenum++;
                                    cb_up.startAnimation(AnimationUtils.loadAnimation(LiveTextActivity.this, R.anim.like_anim));
                                    cb_up.setChecked(true);
                                    ttNews.is_like = 1;
                                    tv_up_num.setText(String.valueOf(ttNews.likenum));
                                    // The new likenum and is_like are stored on the TTNews itself,
                                    // so notifyDataSetChanged redraws rows with them even after
                                    // the row views are reused.
                                    adapter.notifyDataSetChanged();
                                }
                                ToastUtils.getInstance().makeToast(jsonObject.optString("content"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failed() {

                        }
                    }, "newsId", ttNews.id, "userId", SPUtils.getInstance().getUid());
                } else {
                    ToastUtils.getInstance().makeToast("已点赞");
                }
            }

            @Override
            public void onCommentClick(TTNews news) {
                //跳转到评论界面
                if (SPUtils.getInstance().isLogin()) {
                    Intent intent = new Intent(LiveTextActivity.this, NewsFlashActivity.class);
                    intent.putExtra("ttNews", news);
                    startActivity(intent);
                    // The COMMENT event aimed at NewsFlashActivity is posted 1000 ms after that
                    // screen is started, not at once.
                    new Handler().postDelayed(() -> EventPost.post(EventType.COMMENT, NewsFlashActivity.class), 1000);
                    // Remembered so that the later REFRESH event can raise this item's comment
                    // count.
                    commentNewId = news.id;
                } else {
                    startActivity(RegisterOrLoginActivity.class);
                }
            }

            @Override
            public void onShareClick(TTNews news, LinearLayout ll_share) {
                // A null item does nothing.
                if (news != null) {
                    Intent intent = new Intent(LiveTextActivity.this, ShareImgPerviewActivity.class);
                    intent.putExtra("ttNews", news);
                    startActivity(intent);
                }
            }
        });
    }

    //请求第一页
    private void initSectionId() {
        // URLs come from the init entity, so the request waits for it; if that lookup fails, no
        // page request is made.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // Resetting before the request is built makes the first page start from -1; lastId
                // + "false" is plain concatenation, so -1 gives "-1false".
                lastId = -1;
                if (value != null) {
                    SPUtils.getInstance().saveRefreshDataTime(value);
                }
                // Hides the footer, restores its "加载更多..." text and shows its spinner, undoing the
                // end-of-list state from an earlier load.
                if (footer_view != null) {
                    footer_view.setVisibility(View.GONE);
                    tv_loading.setText("加载更多...");
                }
                if (pb_loading != null) {
                    pb_loading.setVisibility(View.VISIBLE);
                }
                HashMap mapRequest = new HashMap<>();
                // For any name other than "快讯", the second if/else replaces url with live_24h, so
                // the request goes there but still carries type and only5; putting userId twice
                // leaves one entry in the map.
                if (!"快讯".equals(name)) {
                    if (SPUtils.getInstance().isLogin()) {
                        url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "list_of_type_24h";
                        mapRequest.put("type", value);
                        mapRequest.put("only5", lastId + "false");
                        mapRequest.put("userId", SPUtils.getInstance().getUid());
                    } else {
                        url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "list_of_type_24h";
                        mapRequest.put("type", value);
                        mapRequest.put("only5", lastId + "false");
                    }
                    if (SPUtils.getInstance().isLogin()) {
                        url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h";
                        mapRequest.put("userId", SPUtils.getInstance().getUid());
                    } else {
                        url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h";
                    }

                } else {
                    if (SPUtils.getInstance().isLogin()) {
                        url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h";
                        mapRequest.put("userId", SPUtils.getInstance().getUid());
                    } else {
                        url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h";
                    }
                }
                // Posts the parameter map to base plus url; a successful response goes to
                // initDataSuccess.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, mapRequest, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        initDataSuccess(result);
                    }

                    @Override
                    public void failed() {
                        // A failed first-page request stops the refresh spinner, and a new
                        // pull-to-refresh requests the first page again.
                        layout_swipe_refresh.setRefreshing(false);
                    }
                });
            }

            @Override
            public void failed() {

            }
        });

    }

    //请求当前板块下一页数据
    protected void loadMore() {
        // A pending next-page request makes further scroll triggers no-ops until it succeeds or
        // fails.
        if (is_loading) {
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // is_loading is set only after the init entity has arrived, and is cleared when
                // the page request succeeds or fails, so a later loadMore can try again.
                is_loading = true;
                HashMap mapRequest = new HashMap<>();
                if (!"快讯".equals(name)) {
                    if (SPUtils.getInstance().isLogin()) {
                        url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "list_of_type_24h";
                        mapRequest.put("type", value);
                        // The cursor travels as a string, for example lastId 87 becomes "87".
                        mapRequest.put("lastid", "" + lastId);
                        mapRequest.put("only5", lastId + "false");
                        mapRequest.put("userId", SPUtils.getInstance().getUid());
                    } else {
                        url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "list_of_type_24h";
                        mapRequest.put("type", value);
                        mapRequest.put("lastid", "" + lastId);
                        mapRequest.put("only5", lastId + "false");
                    }

                    if (SPUtils.getInstance().isLogin()) {
                        url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h?";
                        mapRequest.put("lastid", "" + lastId);
                        mapRequest.put("userId", SPUtils.getInstance().getUid());
                    } else {
                        url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h";
                        mapRequest.put("lastid", "" + lastId);
                    }
                } else {
                    if (SPUtils.getInstance().isLogin()) {
                        url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h";
                        mapRequest.put("lastid", "" + lastId);
                        mapRequest.put("userId", SPUtils.getInstance().getUid());
                    } else {
                        url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h";
                        mapRequest.put("lastid", "" + lastId);
                    }
                }
                // Success goes to loadMoreSuccess, which clears is_loading before touching the
                // list.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, mapRequest, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        loadMoreSuccess(result);
                    }

                    @Override
                    public void failed() {
                        is_loading = false;
                    }
                });
            }

            @Override
            public void failed() {

            }
        });
    }

    //请求第一页数据之后的UI刷新
    protected void initDataSuccess(String result) {
        // Any first-page response stops the refresh spinner and shows the footer, even when it
        // holds no items.
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
        }
        List<TTNews> top_datas = JsonParserUtils.getLiveTextDatas(result);
        if (top_datas != null && top_datas.size() > 0) {
            // pid must be a decimal integer string or Integer.valueOf throws; for items with pids
            // "105", "98", "87", lastId becomes 87.
            lastId = Integer.valueOf(top_datas.get(top_datas.size() - 1).pid);
            // A first page replaces the adapter's list rather than adding to it.
            adapter.resetDataList(top_datas);
        } else {
            // With no items, the adapter keeps its previous list and the footer shows "已显示全部"
            // without a spinner.
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
        // The header takes its time and date from the first item in the adapter, which after an
        // empty response is still the old first item.
        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
            if (tv_time != null) {
                tv_time.setText(DateFormedUtils.formateTimeYY_MM_DD(((TTNews) adapter.getDataList().get(0)).newstime));
            }
            if (tv_data != null) {
                tv_data.setText(DateFormedUtils.formatDay(((TTNews) adapter.getDataList().get(0)).newstime));
            }
        }
    }

    //加载下一页数据的UI刷新
    private void loadMoreSuccess(String result) {
        // The flag is cleared before parsing, so the next scroll-to-end can request again.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> new_datas = JsonParserUtils.getLiveTextDatas(result);
        if (new_datas != null && new_datas.size() > 0) {
            lastId = Integer.valueOf(new_datas.get(new_datas.size() - 1).pid);
            // Next pages are appended after the existing items.
            adapter.appendDataList(new_datas);
        } else {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
        footer_view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // POPUP_SHOW and POPUP_HIDE toggle the dark background animation, and REFRESH raises a
        // comment count.
        switch (message.getType()) {
            case POPUP_SHOW://评论弹窗显示
                startIvScreenAnim(true);
                break;
            case POPUP_HIDE://评论弹窗隐藏
                startIvScreenAnim(false);
                break;
            case REFRESH://被评论的快讯评论数加一
                // Every item whose id matches commentNewId gets one more comment, and the list is
                // redrawn after each match.
                for (TTNews ttNews : (List<TTNews>) adapter.getDataList()) {
                    if (commentNewId.equals(ttNews.id)) {
                        ttNews.commentnum++;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top-left back area is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.layout_top_left://返回
                finish();
                break;
        }
    }
}
