/*
 * A wallet screen that shows the T and gold balances and links to the bill list, the gold list and
 * coupon exchange. Balances are fetched again on every resume when the user is logged in, and can
 * also be replaced through a NOTIFY_INIT event. Below them, a RecyclerView with a loading footer
 * pages its data. Scrolling to the last row at rest calls loadMore, which increments page and
 * calls initActiveData. The is_loading flag stops overlapping calls and is cleared only by
 * initDataSuccess(List, boolean) or noMore.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.bill.MyTBillActivity;
import com.velvoto.titan.adapter.MyCurrencyAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.active.ActiveListDetailData;
import com.fenvilor.mylibrary.listener.NoDoubleClickListener;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyCurrencyActivity extends BaseNonPercentActivity implements View.OnClickListener {

    /**
     * These view fields are filled by InitViewByIdUtils.init in onCreate rather than by
     * findViewById calls in this class.
     */
    private View layout_top_left;
    private View iv_top_left;
    private TextView tv_top_logo;
    private LinearLayout layout_top_right;
    private TextView tv_top_right;
    private View layout_currency_gold;
    private View layout_currency_t;


    private TextView tv_currency_num_gold;
    private TextView tv_currency_num_t;
    /**
     * Hold the last balances as display strings. They are left unchanged when a response cannot be
     * parsed.
     */
    private String currency_gold, currency_t;

    private String userId;


    private RecyclerView rl_recycleview;
    private View layout_header;
    private View footer_view;
    protected ProgressBar pb_loading;
    private TextView tv_loading;

    private MyCurrencyAdapter currencyAdapter;


    /**
     * Starts at 1 and is incremented before each load-more request. initDataSuccess checks for
     * page 1 to decide whether an empty result clears the list.
     */
    private int page = 1;
    private boolean is_loading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_currency);
        // A binding failure is only printed, so onCreate goes on to init even if some views stayed
        // unbound.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order matters: views must exist before init uses them, and the adapter and footer
        // must exist before the listeners and the first data load touch them.
        init();
        setListener();
        initActiveData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Refreshes the balances on every resume, so returning from the exchange or bill screens
        // shows current values.
        initData();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_recycleview.setLayoutManager(layoutManager);
        currencyAdapter = new MyCurrencyAdapter(this);
        // The footer must be inflated before it is handed to the adapter, otherwise a null footer
        // would be added.
        initHeaderOrFooter();
        currencyAdapter.addFooterView(footer_view);
        rl_recycleview.setAdapter(currencyAdapter);
        tv_top_logo.setText("我的钱包");
        tv_top_right.setText("兑换");
        tv_top_right.setTextSize(16);
        tv_top_right.setTextColor(getResources().getColor(R.color.ttplus_red));
        tv_top_right.setVisibility(View.VISIBLE);

    }

    protected void initHeaderOrFooter() {
        // Inflated against the RecyclerView without attaching, so it gets that parent's layout
        // params but is added only through the adapter. It stays hidden until data or noMore shows
        // it.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, rl_recycleview, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        footer_view.setVisibility(View.GONE);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(this);
        layout_top_right.setOnClickListener(this);
        layout_currency_t.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NetworkUtils.getInstance().sendEventLogs("050801", "", context);
                startActivity(MyTBillActivity.class);
            }
        });
        layout_currency_gold.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NetworkUtils.getInstance().sendEventLogs("050802", "", context);
                // Opens the currency list with argument 1 from the gold row, while the T row opens
                // the bill screen.
                MyCurrencyListActivity.intent(MyCurrencyActivity.this, 1);
            }
        });
        rl_recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean mLastItemVisible;
            int lastVisibleItem, firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG, "newState = " + newState);
                // Loading starts only once scrolling comes to rest at the end, not during a fling,
                // which avoids many calls per gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    currencyAdapter.getItemCount();

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = lm.findLastVisibleItemPosition();
                firstVisibleItem = lm.findFirstVisibleItemPosition();
                // True when the last adapter position is on screen. For example, with 12 items the
                // last index is 11, and reaching 11 sets the flag.
                mLastItemVisible = (lm.getItemCount() > 0 && lastVisibleItem >= lm.getItemCount() - 1);
            }
        });
    }

    private void loadMore() {
        page++;
        initActiveData(true);
    }

    private void initActiveData(boolean is_load_more) {
        // Returns at once while a load is in progress, so repeated end-of-list events cannot stack
        // up.
        if (is_loading) {
            return;
        }
        is_loading = true;
        if (footer_view != null) {
            // Resets the footer to its loading state of spinner plus "加载更多..." while keeping it
            // hidden until results arrive.
            footer_view.setVisibility(View.GONE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }

    }

    protected void initDataSuccess(List<ActiveListDetailData> items, boolean is_load_more) {
        footer_view.setVisibility(View.VISIBLE);
        is_loading = false;
        // A first load replaces the list and a load-more appends to it. Any batch under 10 items
        // is taken as the last one, so 7 items show the end footer.
        if (items != null && items.size() > 0) {
            if (is_load_more) {
                currencyAdapter.appendDataList(items);
            } else {
                currencyAdapter.resetDataList(items);
            }
            if (items.size() < 10) {
                noMore();
            }
        } else {
            // An empty result clears the list only on the first page. An empty later page keeps
            // the rows already shown.
            if (page == 1) {
                currencyAdapter.clearDataList();
            }
            noMore();
        }
    }

    /**
     * Shows the footer in its finished state and also clears is_loading, so a later loadMore call
     * is not blocked.
     */
    protected void noMore() {
        footer_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("已显示全部");
        is_loading = false;
    }

    private void initData() {
        // Logged-out users get no request, and the balance texts keep whatever they last showed.
        if (!SPUtils.getInstance().isLogin()) {
            return;
        }
        final TTApp application = TTApp.getApp();
        application.getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl u) {
                // The uid is encrypted with SecurityUtil.encryptByteDES and sent as the "userid"
                // form field to the job user-list endpoint. The endpoint comes from the app's init
                // entity, which must be loaded first through getInitEntity.
                userId = SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());
                String api = application.initEntity.getApp().getUrls().getJob_userlist_v2();
                NetworkUtils.getInstance().post(application.initEntity.getApp().getBase(), api, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        initDataSuccess(response);
                    }

                    // A failure is ignored, so the previous balances stay on screen.
                    @Override
                    public void failed() {

                    }
                }, "userid", userId);
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initDataSuccess(String response) {
        TTNews levelDatas = JsonParserUtils.getMyLevelDatas(response);
        // Values are updated only when the response parses and carries a point block. The texts
        // are set either way, showing the earlier values on failure.
        if (levelDatas != null && levelDatas.point != null) {
            currency_t = levelDatas.point.tgold + "";
            currency_gold = levelDatas.point.gold + "";
        }
        tv_currency_num_t.setText(currency_t);
        tv_currency_num_gold.setText(currency_gold);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            // Another screen can push new balance strings under "currency_t" and "currency_gold".
            // They replace both the fields and the displayed text without a request, and other
            // event types are ignored.
            case NOTIFY_INIT:
                currency_t = (String) message.getData("currency_t");
                currency_gold = (String) message.getData("currency_gold");
                tv_currency_num_t.setText(currency_t);
                tv_currency_num_gold.setText(currency_gold);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The back area closes this screen, and the "兑换" area opens coupon exchange.
        switch (v.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
            case R.id.layout_top_right:
                startActivity(new Intent(this, CouponsExchangeActivity.class));
                break;
        }
    }
}
