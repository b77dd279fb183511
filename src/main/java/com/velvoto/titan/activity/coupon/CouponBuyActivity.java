/*
 * Lists coupons the user can buy and pages through them with pull-to-refresh and scroll-to-bottom
 * loading. The presenter owns the paging state. initData asks for the first page and loadMore for
 * the next one, and the presenter answers with resetAdapterData or appendAdapterData plus the
 * finish and noMoreData callbacks. The footer switches between a loading spinner and "no more"
 * text: a page of fewer than 10 rows counts as the last one. The scroll listener also turns
 * pull-to-refresh on only while the list sits at its top.
 */
package com.velvoto.titan.activity.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ExchangeActivity;
import com.velvoto.titan.adapter.CouponBuyAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.CouponBuy;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.present.CouponBuyPresent;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CouponBuyActivity extends BaseMVP<Contract.ICouponBuyPresent> implements Contract.ICouponBuyView{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coupon);
        initMVP();
        initView();
        initAdapter();
        initData();
        initListener();
    }


    @Override
    public BasePresenter initPresenter() {
        // A fresh presenter is asked for on each call, so each activity instance holds its own
        // paging state.
        CouponBuyPresent couponBuyPresent = CouponBuyPresent.newInstance();
        return couponBuyPresent;
    }


    // Views below are bound by field name in InitViewByIdUtils.init
    private LinearLayout layout_top_left;
    private ImageView iv_top_right;
    private LinearLayout layout_header;
    private TextView tv_top_logo;
    private SwipeRefreshLayout layout_swipe_refresh;
    private RecyclerView recycler_view;
    private RelativeLayout loading_progressbar;
    private LinearLayout no_more_layout;
    private LinearLayout loading_more_layout;
    private TextView my_gold_count;
    private ImageView iv_buy_gold_coin;
    private CouponBuyAdapter mAdapter;
    private View footer_view;



    private void initView() {
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_top_logo.setText("购买优惠券");
        layout_header.setBackgroundResource(R.color.white);
        iv_top_right.setImageResource(R.mipmap.icon_help);
        iv_top_right.setVisibility(View.VISIBLE);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);

        footer_view = getLayoutInflater().inflate(R.layout.footer_view_coupon, recycler_view, false);
        no_more_layout = ((LinearLayout) footer_view.findViewById(R.id.no_more_layout));
        loading_more_layout = ((LinearLayout) footer_view.findViewById(R.id.loading_more_layout));
        // The footer starts in the loading state before any data arrives. setLastItemStatus or
        // noMoreData switches it later.
        no_more_layout.setVisibility(View.GONE);
        loading_more_layout.setVisibility(View.VISIBLE);

        mAdapter = new CouponBuyAdapter(this);
        mAdapter.addFooterView(footer_view);
        recycler_view.setAdapter(mAdapter);
    }

    private void initListener() {
        layout_top_left.setOnClickListener((View v) -> finish());
        iv_top_right.setOnClickListener((View v) -> {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.BUYCOUPONLIST_INSTRUCTIONS,null);
            //使用帮助
            TTNews ttNews = new TTNews();
            ttNews.type="perusal";
            ttNews.jump_id = Integer.parseInt(UrlManager.get_coupon_help_newsid());
            IntentUtils.intent(this,ttNews);
        });

        iv_buy_gold_coin.setOnClickListener((View v) -> {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.BUYCOUPONLIST_BUYGOLD,null);
            startActivity(ExchangeActivity.class);
        });
        //加载更多
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These fields carry state from onScrolled to onScrollStateChanged. Scrolling updates
            // them, and the idle state reads them.
            boolean mLastItemVisible;
            int firstCompletelyVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading more waits for scrolling to stop, so a fling fires one request, not one
                // per frame. The count check blocks it for short lists: with 8 items,
                // getItemCount() > 10 is false and no request is sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible && mAdapter.getItemCount() > 10) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                recyclerView.getChildAt(firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition());
                // Pull-to-refresh is allowed only while item 0 is fully visible, so a downward
                // drag in mid-list scrolls the list instead of refreshing.
                layout_swipe_refresh.setEnabled(firstCompletelyVisibleItem == 0);
                // The flag is true when the last adapter position is on screen. With 11 items, a
                // last visible position of 10 satisfies 10 >= 11 - 1. An empty list gives false.
                mLastItemVisible = (layoutManager.getItemCount() > 0) && (lastVisibleItem >= layoutManager.getItemCount() - 1);
            }
        });
        //加载最新
        layout_swipe_refresh.setOnRefreshListener(()->initData());
    }

    /**
     * 加载优惠券数据
     */
    private void initData() {
        mPresenter.requestCouponList();
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        mPresenter.requestMoreCouponList();
    }


    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {
            case NOTIFY_REFRESH:
                initData();
                break;

            default:
                break;
        }
    }

    @Override
    public void errorRequest() {
        loading_progressbar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg,true);
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void noNetWork() {

    }


    @Override
    public void resetAdapterData(CouponBuy.ContentBean couponBuy) {
        // The gold balance updates even when the page is empty. The rows and the footer change
        // only if the list has entries.
        my_gold_count.setText("我的金币："+couponBuy.gold);
        List<CouponBuy.ContentBean.ListBean> list = couponBuy.list;
        // This method calls no notifyDataSetChanged itself; notifyAdapterData is the separate hook
        // that redraws.
        if(mAdapter != null && list != null && list.size() > 0){
            mAdapter.resetDataList(list);
            setLastItemStatus(list);
        }
    }

    @Override
    public void appendAdapterData(CouponBuy.ContentBean couponBuy) {
        List<CouponBuy.ContentBean.ListBean> list = couponBuy.list;
        // An empty next page skips setLastItemStatus, so the footer then changes only if the
        // presenter calls noMoreData.
        if(mAdapter != null && list != null && list.size() > 0){
            mAdapter.appendDataList(list);
            setLastItemStatus(list);
        }
    }

    @Override
    public void finishRefresh() {
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void startLoadMore() {
        // Same effect as finishRefresh: the first-load spinner and the pull indicator are cleared
        // once paging starts.
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void noMoreData() {
        no_more_layout.setVisibility(View.VISIBLE);
        loading_more_layout.setVisibility(View.GONE);
    }

    @Override
    public void notifyAdapterData() {
        mAdapter.notifyDataSetChanged();
    }

    /***
     * 上拉判断是底部动画还是文字显示
     * @param list
     */
    private void setLastItemStatus(List<CouponBuy.ContentBean.ListBean> list) {
        // 10 is the assumed full page size. A page of 7 rows shows the "no more" text. A page of
        // exactly 10 keeps the spinner, because another page may follow.
        if(list.size()<10){
            noMoreData();
        }else {
            no_more_layout.setVisibility(View.GONE);
            loading_more_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoNetwork(boolean hasNetwork) {
    }

    @Override
    public void noData() {

    }

    @Override
    public void startRefresh() {
    }
}
