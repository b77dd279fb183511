/*
 * Shows the logged-in user's subscription feed in a ListView with pull-to-refresh and paging when
 * the list is scrolled to the bottom. Both initData (first page) and loadMore (next page) first
 * resolve the app's init entity, then post to the subscribe-list URL it holds. Both pass the
 * response to initDataSuccess, which replaces or appends adapter data depending on page. The page,
 * is_loading and lastId fields are shared by the scroll listener, the refresh listener and the
 * network callbacks: is_loading blocks overlapping requests, and lastId carries the paging cursor.
 * Subscription event messages reset page to 0 and reload.
 */
package com.velvoto.titan.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.subscribe.MySubcribeAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的订阅
 */
public class MySubscribeActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private RelativeLayout layout_bg;
    private SwipeRefreshLayout layout_swipe_refresh;
    private ListView listView;
    private MySubcribeAdapter adapter;
    /**
     * Zero means the first page, whose result replaces the list. loadMore increments it before
     * each next-page request, and a refresh or event resets it to 0.
     */
    private int page = 0;
    private View footer_view;
    /**
     * Set true by the scroll and refresh listeners before a request starts. Cleared by
     * initDataSuccess and by the failure callbacks, so a request that never returns leaves further
     * loads blocked.
     */
    private boolean is_loading = false;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private ImageView iv_my_support;
    private ImageView iv_line;
    /**
     * Read once when the activity object is constructed, so each setIsNight call in onResume
     * reapplies the mode that was current at creation time.
     */
    private final boolean isNight = TTApp.getApp().getIsNight();

    private static final String topLogo = "我的订阅";
    private TextView tvTopLogo;
    private LinearLayout topBackLayout;
    private ImageView my_subscribe_more_hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscribe);
        // Inflated before initView because initView looks up pb_loading and tv_loading inside this
        // footer. It has no parent here and is attached to the list in initListView.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        initView();
        initListView();
        initSubData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        setIsNight();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initView() {
        layout_bg = findViewById(R.id.layout_bg);
        iv_line = findViewById(R.id.iv_line);

        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        topBackLayout = (LinearLayout) findViewById(R.id.top_left_back_layout);
        layout_swipe_refresh = findViewById(R.id.layout_swipe_refresh);
        listView = findViewById(R.id.list_view);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        iv_my_support = findViewById(R.id.iv_my_support);

        iv_line.setVisibility(View.GONE);

        tvTopLogo.setText(topLogo);

        my_subscribe_more_hint = findViewById(R.id.my_subscribe_more_hint);
        // The hint appears only on the first visit: the seen flag is saved at once, and the hint
        // hides itself after 3000 ms or on the first touch of the list.
        if (SPUtils.getInstance().isEverSeeSubscribeMoreHint()) {
            my_subscribe_more_hint.setVisibility(View.GONE);
        } else {
            my_subscribe_more_hint.setVisibility(View.VISIBLE);
            SPUtils.getInstance().setAlreadySeeSubscribeMoreHint();
            new Handler().postDelayed(() -> my_subscribe_more_hint.setVisibility(View.GONE), 3000);
        }

        topBackLayout.setOnClickListener(this);

        // Returns false so the ListView still receives the touch and scrolls normally.
        listView.setOnTouchListener((view, motionEvent) -> {
            if (my_subscribe_more_hint.getVisibility() != View.GONE)
                my_subscribe_more_hint.setVisibility(View.GONE);
            return false;
        });

    }

    private void initSubData() {
        if (SPUtils.getInstance().isLogin()) {
            // The spinner and first load run 50 ms later on the main thread. When not logged in,
            // nothing is requested and the list stays empty.
            new Handler().postDelayed(() -> {
                layout_swipe_refresh.setRefreshing(true);
                initData();
            }, 50);
        }
    }


    private void initListView() {
        adapter = new MySubcribeAdapter(this);
        // The footer is added before setAdapter and stays hidden until initDataSuccess shows it
        // after the first successful response.
        listView.addFooterView(footer_view);
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Updated on every onScroll and read only when scrolling becomes idle, so loadMore
            // fires once per stop at the bottom rather than on every scroll frame.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
                    if (is_loading) return;
                    is_loading = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                View topChildView = listView.getChildAt(i);
                // The total item count includes the footer. Example: 10 items plus the footer give
                // 11 in total; with first visible 5 and 6 visible, 5 + 6 = 11 >= 10, so the last
                // item counts as visible.
                mLastItemVisible = i2 > 0 && (i1 + i) >= i2 - 1;
                // Pull-to-refresh is enabled only when the first row is visible and flush with the
                // top, so a downward drag mid-list scrolls instead of refreshing. The divider line
                // shows whenever the list is scrolled away from the top.
                if (i == 0 && (topChildView == null || topChildView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                    iv_line.setVisibility(View.GONE);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                    iv_line.setVisibility(View.VISIBLE);
                }
            }
        });
        // Page and footer state are reset before the is_loading check, so a refresh during an
        // ongoing load still marks the next result as page 0 even though no new request starts.
        layout_swipe_refresh.setOnRefreshListener(() -> {
            page = 0;
            footer_view.setVisibility(View.GONE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
            if (is_loading) {
                return;
            }
            is_loading = true;
            initData();
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (view == footer_view || view == footer_view) return;
            if (adapter.getCount() <= 0) return;
            TTNews mTTNews = adapter.getItem(position - 1);
            if (mTTNews == null || mTTNews.type == null) return;
            // Dispatches on the item type, matching the type filter sent to the server. Each
            // branch marks the item read and refreshes the adapter before navigating. Types "2"
            // and "4" pass the id as an int, so a non-numeric id throws here. Type "10" opens the
            // chat connection first and hands over the whole item as a Serializable. Any other
            // type does nothing.
            switch (mTTNews.type) {
                case "1":
                    saveReadNewsId(mTTNews.id);
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent(MySubscribeActivity.this, NewsFlashActivity.class);
                    intent.putExtra("jump_id", mTTNews.id);
                    startActivity(intent);
                    break;
                case "2":
                    saveReadNewsId(mTTNews.id);
                    adapter.notifyDataSetChanged();
                    intent = new Intent(MySubscribeActivity.this, NewsDetailActivity.class);
                    intent.putExtra("jump_id", Integer.parseInt(mTTNews.id));
                    startActivity(intent);
                    break;
                case "4":
                    saveReadNewsId(mTTNews.id);
                    adapter.notifyDataSetChanged();
                    intent = new Intent(MySubscribeActivity.this, ImagePagerActivity.class);
                    intent.putExtra("jump_id", Integer.parseInt(mTTNews.id));
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    break;
                case "5":
                    saveReadNewsId(mTTNews.id);
                    adapter.notifyDataSetChanged();
                    VideoDetailActivity.toVideoDetailActivity(MySubscribeActivity.this, mTTNews.id, mTTNews.detailurl,
                            mTTNews.videourl, mTTNews.superVideourl, mTTNews.standardVideourl, mTTNews.title, mTTNews.summary,
                            mTTNews.thumbnail, mTTNews.authorName, mTTNews.authorHeadImage, mTTNews.autohrDescription,
                            mTTNews.authorId, mTTNews.authorSubscribe, mTTNews.authorAuthentication);
                    break;
                case "10":
                    saveReadNewsId(mTTNews.id);
                    adapter.notifyDataSetChanged();
                    mTTNews.go_from_viewpager = true;
                    XmppConnection.getInstance().openConnectionAndLogin();
                    intent = new Intent(MySubscribeActivity.this, NewsLiveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TTNews", mTTNews);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        });
    }

    /**
     * 加载数据
     */
    private void initData() {
        if (SPUtils.getInstance().isLogin()) {
            // The request URLs come from the app's init entity, so they are fetched first; if that
            // fails the spinner is stopped and the loading flag is cleared.
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl mRequestUrl) {
                    pb_loading.setVisibility(View.VISIBLE);
                    tv_loading.setText("加载更多...");
                    // The endpoint path and base address are read from the init entity only after
                    // it has resolved, so they are never taken from an unloaded entity.
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getList_subscribe();

                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                            url, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String str) {
                            initDataSuccess(str);
                        }

                        @Override
                        public void failed() {
                            layout_swipe_refresh.setRefreshing(false);
                            is_loading = false;
                        }
                    }, "userId", SPUtils.getInstance().getUid(), "type", "1|2|4|5|10");
                }

                @Override
                public void failed() {
                    layout_swipe_refresh.setRefreshing(false);
                    is_loading = false;
                }
            });
        } else {
            // When not logged in, only the spinner is stopped and no request is made.
            layout_swipe_refresh.setRefreshing(false);
        }
    }

    protected void loadMore() {
        // Offline: after 10 ms the list scrolls up by the footer height to hide the "load more"
        // footer again. Both flags are cleared and page is left unchanged.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            if (footer_view != null) {
                new Handler().postDelayed(() -> listView.scrollBy(0, -footer_view.getHeight()), 10);
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl mRequestUrl) {
                // The page counter advances before the request, so initDataSuccess sees a non-zero
                // page and appends instead of replacing.
                page++;
                String url = TTApp.getApp().initEntity.getApp().getUrls().getList_subscribe();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String str) {
                        initDataSuccess(str);
                    }

                    @Override
                    public void failed() {
                        layout_swipe_refresh.setRefreshing(false);
                        is_loading = false;
                        if (footer_view != null) {
                            new Handler().postDelayed(() -> listView.scrollBy(0, -footer_view.getHeight()), 10);
                        }
                    }
                }, "userId", SPUtils.getInstance().getUid(), "lastid", lastId + "", "type", "1|2|4|5|10");
            }

            @Override
            public void failed() {
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
            }
        });
    }

    /**
     * Parsed with Integer.valueOf from the last item's pid in initDataSuccess, so a non-numeric
     * pid throws there.
     */
    int lastId = -1;

    /**
     * Shared success path for both first-page and next-page loads. It clears the loading flag and
     * spinner, shows the footer, and parses the response. A non-empty list advances lastId and
     * hides the empty-state image; a null or empty list goes to noData(2).
     */
    private void initDataSuccess(String str) {
        is_loading = false;
        ProgressBarUtils.dismiss();
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        LogUtils.logE(TAG, str);
        List<TTNews> list = JsonParserUtils.getInitDatas(str, false);
        if (list != null && list.size() > 0) {
            lastId = Integer.valueOf(list.get(list.size() - 1).pid);
            if (list.size() < 1) {
                noData(1);
            }
            // Page 0 replaces the adapter contents, covering the initial load, pull-to-refresh and
            // events; any later page is appended below the existing rows.
            if (page == 0) {
                adapter.resetDataList(list);
            } else {
                adapter.appendDataList(list);
            }
            iv_my_support.setVisibility(View.GONE);
        } else {
            noData(2);
        }
    }

    /**
     * 无数据处理 1:数据加载完毕；2：无内容
     */
    private void noData(int position) {
        // On the first page the old list is cleared before the footer and empty-state views are
        // chosen, so a refresh that returns nothing does not leave stale rows.
        if (page == 0) {
            adapter.clearDataList();
        }
        if (position == 1) {     /*数据加载完毕*/
            iv_my_support.setVisibility(View.GONE);
            pb_loading.setVisibility(View.GONE);
            tv_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("已显示全部");
        } else {            /*无内容*/
            // With more than one row left (for example 20 rows and an empty next page), the footer
            // reads "已显示全部". Otherwise the empty-state image is shown and the footer text and
            // spinner are hidden.
            if (adapter != null && adapter.getCount() > 1) {
                iv_my_support.setVisibility(View.GONE);
                pb_loading.setVisibility(View.GONE);
                tv_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("已显示全部");
            } else if (adapter == null || adapter.getCount() <= 1) {
                iv_my_support.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
                tv_loading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back area is registered with this listener, and it closes the activity.
        switch (view.getId()) {
            case R.id.top_left_back_layout:
                finish();
                break;
        }
    }

    private void setIsNight() {
        // Each color pair picks the night or day resource from isNight; only the background,
        // divider line, footer and footer text are recolored.
        layout_bg.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_bg : R.color.white));
        iv_line.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_line : R.color.color_DFDFDF));
        footer_view.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_bg : R.color.white));
        tv_loading.setTextColor(getResources().getColor(isNight ? R.color.night_color_text : R.color.black));
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case REFRESH_MY_SUB:
            case REFRESH_MY_SUB_SUCCESS:
                // Both subscription events reset page to 0 and reload, so the first page replaces
                // the list.
                page = 0;
                // Unlike the refresh listener, this path neither checks nor sets is_loading before
                // starting the request.
                initData();
                break;
        }
    }
}
