/*
 * Shows the balance and a paged list of wallet records for one of two currencies, T coins or gold,
 * chosen by the "type" extra. onCreate binds the views and sets the labels, attaches the footer
 * and listeners, and then loads page 1; onResume refreshes the balance each time. Pull-to-refresh
 * goes through initData, which resets to page 1, and scrolling to the end goes through loadMore;
 * both call loadData. loadData fetches the init entity and then posts the page request. Its result
 * reaches initDataSuccess or loadFailed, which share the is_loading flag and the page counter.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MyCurrencyListAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.WalletRecords;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

public class MyCurrencyListActivity extends BaseNonPercentActivity {
    /**
     * Values of the "type" extra; any other value shows the gold labels, reads the T-coin bill URL
     * and makes the top-right button do nothing.
     */
    public static final int CURRENCY_T = 0;
    public static final int CURRENCY_GOLD = 1;


    private View iv_top_back;
    private TextView tv_top_logo;
    private LinearLayout layout_top_right;
    private SwipeRefreshLayout layout_swipe_refresh;
    private ListView list_view;
    private TextView tv_time;
    private TextView tv_currency_num;
    private TextView tv_tag_currency_num;
    private ViewGroup layout_bg;

    private CustomAdapter adapter;

    protected View footer_view;
    protected ProgressBar pb_loading;
    protected TextView tv_loading;
    /**
     * Footer texts: the first is shown while a page loads, the second once an empty page has come
     * back.
     */
    private static final String text_loading = "加载更多...";
    private static final String text_no_more = "已显示全部";
    /**
     * Set while a page request is in flight, so initData and loadMore return at once instead of
     * overlapping.
     */
    protected boolean is_loading = false;
    /**
     * One-based page number, sent as pageNumber with a fixed page size of 10.
     */
    private int page = 1;

    private int type;

    public static void intent(EventActivity context, int type) {
        Intent intent = new Intent(context, MyCurrencyListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_currency_list);
        try {
            // The view fields are assigned nowhere else here, so this call must fill them before
            // init() and the listeners use them; if it throws, the trace is printed and setup goes
            // on.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order matters: init reads type and inflates the footer, initAdapterView attaches it
        // and finds pb_loading and tv_loading, and initData then uses both.
        init();
        initAdapterView();
        setListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Runs on every resume, so the balance is fetched again after returning from the buy or
        // exchange screen.
        refreshTGoldNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);

    }

    private void init() {
        // A missing extra falls back to CURRENCY_T.
        type = getIntent().getIntExtra("type", CURRENCY_T);
        setText(tv_tag_currency_num, "T币数量", "金币数量");
        setText(tv_top_logo, "T币", "金币");
        iv_top_back.setBackground(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(Color.WHITE)));
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
    }


    private void initAdapterView() {
        adapter = new MyCurrencyListAdapter(this);
        if (footer_view != null) {
            // The footer is added before setAdapter and stays hidden until initData shows it.
            list_view.addFooterView(footer_view);
            footer_view.setVisibility(View.GONE);
            pb_loading = footer_view.findViewById(R.id.pb_loading);
            tv_loading = footer_view.findViewById(R.id.tv_loading);
        }
        list_view.setAdapter(adapter);
    }

    private void setListener() {
        iv_top_back.setOnClickListener(view -> finish());
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // More data is requested only once scrolling stops while the end of the list was
                // in view, not on every scroll event.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (mLastItemVisible) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.logE("onScroll", firstVisibleItem + "");
                View topChildView = list_view.getChildAt(firstVisibleItem);
                // totalItemCount counts the footer too. With 10 rows plus the footer,
                // firstVisibleItem 5 and 5 visible give 10 >= 10, so the flag becomes true.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is allowed only when the list is at its very top, so a downward
                // drag in the middle of the list scrolls it instead of refreshing.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (topChildView == null || topChildView.getTop() == 0));
                // The header date follows the top visible record's createTime; with no records it
                // shows the current time.
                if (adapter != null && adapter.getDataList().size() > 0) {
                    WalletRecords.WalletRecord record = (WalletRecords.WalletRecord) (adapter.getItem(firstVisibleItem));
                    tv_time.setText(DateFormedUtils.formatDate(record.createTime));
                } else {
                    tv_time.setText(DateFormedUtils.formateDate(System.currentTimeMillis()));
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(this::initData);
        layout_top_right.setOnClickListener(view -> {
            // Each branch logs its event code before opening the screen: T coins open the buy
            // screen and gold opens the exchange screen.
            switch (type) {
                case CURRENCY_T:
                    NetworkUtils.getInstance().sendEventLogs("05080101", "", context);
                    startActivity(BuyTGoldActivity.class);
                    break;
                case CURRENCY_GOLD:
                    NetworkUtils.getInstance().sendEventLogs("05080201", "", context);
                    startActivity(ExchangeActivity.class);
                    break;
            }
        });
    }

    private String getUrl() {
        // Reads the bill URL from the init entity that loadData has just fetched; any type other
        // than gold gets the T-coin URL.
        return type == CURRENCY_GOLD ? TTApp.getApp().initEntity.getApp().getUrls().getPay2_goldbill() : TTApp.getApp().initEntity.getApp().getUrls().getPay2_tgoldbill();
    }

    /*******************************
     * 网络请求加载数据
     ***********************/
    private void initData() {
        // Guards against overlapping requests; is_loading is cleared in initDataSuccess or when a
        // request fails.
        if (is_loading) {
            return;
        }
        is_loading = true;
        // Makes the footer visible again with its spinner and loading text, which undoes an
        // earlier no-more state.
        footer_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        // Page 1 makes initDataSuccess replace the list instead of appending to it.
        page = 1;
        loadData();
    }

    private void loadMore() {
        if (is_loading) {
            return;
        }
        is_loading = true;
        // The page is advanced before the request, and it is rolled back when the request
        // fails.
        page++;
        loadData();
    }

    private void loadData() {
        // Fetches the init entity first so the bill URL and base address exist before getUrl reads
        // them. If this outer call fails, the loading state is reset so later loads can start.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                String url = getUrl();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String entity) {
                        initDataSuccess(entity);
                    }

                    @Override
                    public void failed() {
                        loadFailed();
                    }
                }, "pageSize", "10", "pageNumber", String.valueOf(page), "userId", SPUtils.getInstance().getUid());
            }

            @Override
            public void failed() {
                loadFailed();
            }
        });
    }

    private void loadFailed() {
        // Example: if page 3 fails, page goes back to 2, so the next loadMore asks for page 3
        // again; a failed page 1 stays at 1.
        layout_swipe_refresh.setRefreshing(false);
        is_loading = false;
        if (page > 1) {
            page--;
        }
    }


    private void initDataSuccess(String json) {
        // is_loading is cleared before the possible loadMore below, or its guard would block that
        // call.
        layout_swipe_refresh.setRefreshing(false);
        is_loading = false;
        WalletRecords records = JsonParserUtils.parserBillDatas(json, type);
        if (records != null && records.list != null && records.list.size() > 0) {
            // Page 1 replaces the adapter's rows and later pages append to them.
            if (page == 1) {
                adapter.resetDataList(records.list);
            } else {
                adapter.appendDataList(records.list);
            }
            // A short page starts the next one right away. For example, page 1 returns 7 records,
            // so page 2 is requested, and if that comes back empty noMore runs.
            if (records.list.size() < 10) {
                loadMore();
            }
        } else {
            // A null or empty result leaves the rows already shown in place and only changes the
            // footer.
            noMore();
        }
    }

    private void setText(TextView tv_result, String tText, String gText) {
        tv_result.setText(type == CURRENCY_T ? tText : gText);
    }

    private void noMore() {
        // The footer stays visible, showing only the no-more text.
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // No event type is handled, so every message is ignored.
        switch (message.getType()) {
            default:
                break;
        }
    }

    private void refreshTGoldNum() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl getTGoldurl) {
                // Uses the URL and base from the entity passed to this callback rather than the
                // app's cached field.
                String job_userlist_v2 = getTGoldurl.getApp().getUrls().getJob_userlist_v2();
                NetworkUtils.getInstance().post(getTGoldurl.getApp().getBase(), job_userlist_v2, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String entity) {
                        TTNews ttNews = JsonParserUtils.getMyLevelDatas(entity);
                        // The login event is posted to UserFragment before the null check, so it
                        // goes out even when the reply has no point data.
                        EventPost.post(EventType.LOGIN_SUCCESS, UserFragment.class);
                        if (ttNews.point == null) {
                            return;
                        }
                        switch (type) {
                            case CURRENCY_T:
                                // The comma flag adds grouping separators for the default locale,
                                // for example 12345 becomes "12,345".
                                String numText = String.format("%1$,d", ttNews.point.tgold);
                                tv_currency_num.setText(numText);
                                break;

                            case CURRENCY_GOLD:
                                numText = String.format("%1$,d", ttNews.point.gold);
                                tv_currency_num.setText(numText);
                                break;
                        }
                    }

                    @Override
                    public void failed() {

                    }
                }, "userid", NetworkUtils.getInstance().getUserId());
            }

            @Override
            public void failed() {

            }
        });

    }
}
