/*
 * Shows the signed-in user's unused coupons, or a buy-coupons placeholder when there are none.
 * onCreate wires the presenter, binds views, builds a RecyclerView adapter with a header and a
 * fixed footer, and requests the data. The presenter answers through the view callbacks, chiefly
 * initData(ContentBean), which picks between the list and the placeholder. Click handlers are
 * attached only after that choice, so they go on whichever layout is actually shown. An app event
 * of type NOTIFY_REFRESH repeats the request.
 */
package com.velvoto.titan.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.CouponAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.Coupon;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.present.CouponPresenter;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

public class CouponActivity extends BaseMVP<Contract.ICouponPresenter> implements Contract.ICouponView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // initData below calls mPresenter, so the presenter has to be set up first, and
        // initAdapter needs recycler_view, which initView binds.
        initMVP();
        initView();
        initAdapter();
        initData();
        initListener();
    }

    @Override
    public BasePresenter initPresenter() {
        return CouponPresenter.getInstance();
    }


    // Views below are bound by field name in InitViewByIdUtils.init
    private LinearLayout layout_top_left;
    private ImageView iv_top_right;
    private LinearLayout layout_header;
    private TextView tv_top_logo;
    private RecyclerView recycler_view;
    private RelativeLayout loading_progressbar;
    private RelativeLayout no_data_layout;
    private ImageView iv_buy_coupon;
    private ImageView ad_img;
    private TextView buy_coupon_below;
    private TextView buy_coupon_record;
    private TextView text_view_no_data;
    private TextView my_gold_count;
    private CouponAdapter mAdapter;
    private View header_view;
    private View footer_view;
    //header
    private TextView header_my_gold_count;
    private ImageView header_iv_buy_coupon;
    private TextView header_all_coupons;
    private ImageView header_ad_img;
    private RelativeLayout  header_my_coupon_layout;


    private void initView() {
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These views are bound just above. If that binding throws, the exception is only printed,
        // and these lines then run on fields that may still be null.
        tv_top_logo.setText("优惠券");
        layout_header.setBackgroundResource(R.color.white);
        iv_top_right.setImageResource(R.mipmap.icon_help);
        iv_top_right.setVisibility(View.VISIBLE);
    }



    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);

        // The header and footer are inflated with the RecyclerView as parent but not attached, so
        // their layout params fit the list while the adapter decides where they are placed.
        header_view = getLayoutInflater().inflate(R.layout.list_item_coupon_header, recycler_view,false);
        header_my_gold_count = ((TextView) header_view.findViewById(R.id.header_my_gold_count));
        header_iv_buy_coupon = ((ImageView) header_view.findViewById(R.id.header_iv_buy_coupon));
        header_all_coupons = ((TextView) header_view.findViewById(R.id.header_all_coupons));
        header_ad_img = ((ImageView) header_view.findViewById(R.id.header_ad_img));
        header_my_coupon_layout = (RelativeLayout) header_view.findViewById(R.id.header_my_coupon_layout);
        footer_view = getLayoutInflater().inflate(R.layout.footer_view_coupon, recycler_view,false);
        // The footer is fixed in its "no more" state because this screen requests a single page
        // and has no load-more scroll listener.
        footer_view.findViewById(R.id.no_more_layout).setVisibility(View.VISIBLE);
        footer_view.findViewById(R.id.loading_more_layout).setVisibility(View.GONE);
        mAdapter = new CouponAdapter(this);
        mAdapter.addHeaderView(header_view);
        mAdapter.addFooterView(footer_view);
        recycler_view.setAdapter(mAdapter);
    }



    private void initListener() {
        layout_top_left.setOnClickListener((View v)->finish());
        iv_top_right.setOnClickListener((View v)->{
            LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONLIST_INSTRUCTIONS,null);
            //使用帮助
            TTNews ttNews = new TTNews();
            ttNews.type="perusal";
            // parseInt throws NumberFormatException if the configured help id is not a plain
            // integer, and the click then fails.
            ttNews.jump_id = Integer.parseInt(UrlManager.get_coupon_help_newsid());
            IntentUtils.intent(this,ttNews);
        });
    }

    private void initData() {
        // The coupon-list URL comes from the app's startup config; the uid is passed together with
        // the fixed arguments "1", "5" and "UNUSE".
        mPresenter.getCouponData(TTApp.getApp().initEntity.getApp().getUrls().getCoupon_my_list(),SPUtils.getInstance().getUid(),"1","5","UNUSE");
    }

    @Override
    public void initData(Coupon.ContentBean contentBean) {
        loading_progressbar.setVisibility(View.GONE);
        // A null or empty list takes the placeholder path. That path still shows the gold balance
        // and the shop banner, but in the views of the main layout instead of the header.
        // contentBean itself is read without a null check.
        if(mAdapter == null || contentBean.list == null || contentBean.list.size() <= 0){
            my_gold_count.setText("我的金币："+contentBean.gold);
            GlideUtils.loadImageView(CouponActivity.this, UrlManager.get_coupon_shop_picture(),ad_img);
             //没有优惠券 显示默认布局
            initNoDataListener();
            recycler_view.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.VISIBLE);
            return;
        }

        text_view_no_data.setVisibility(View.GONE);
        // On a refresh the adapter's rows are replaced, not appended, and then redrawn.
        mAdapter.resetDataList(contentBean.list);
        mAdapter.notifyDataSetChanged();
        header_my_gold_count.setText("我的金币："+contentBean.gold);
        GlideUtils.loadImageView(CouponActivity.this, UrlManager.get_coupon_shop_picture(),header_ad_img);
        // The count comes from the server, not from the list size. For example, count 12 shows
        // "(12张)" even though at most one page of rows is listed.
        header_all_coupons.setText("("+contentBean.count+"张)");
        // setOnClickListener replaces any earlier listener, so repeated refreshes do not stack
        // handlers.
        initHeaderListener();
        recycler_view.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
    }

    private void initHeaderListener() {
        //购买优惠券界面
        header_iv_buy_coupon.setOnClickListener((View v)->startActivity(CouponBuyActivity.class));
        //优惠券商城网页
        header_ad_img.setOnClickListener((View v)->IntentUtils.openWebView(this, UrlManager.get_coupon_shop_url(), "#ffffffff", "#ff000000", "black", true));
        //全部优惠券列表
        header_my_coupon_layout.setOnClickListener((View v)->{
            LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONLIST_VIEWALL,null);
            Intent intent = new Intent(CouponActivity.this, CouponMyPagerActivity.class);
            // The only difference from the purchase-record link below is the "index" extra: 0
            // here, 1 there.
            intent.putExtra("index",0);
            startActivity(intent);
        });

    }

    private void initNoDataListener() {
        //购买优惠券
        iv_buy_coupon.setOnClickListener((View v)->{
            // Both buy buttons open the same screen. The logged position value (UP here, DOWN
            // below) is what tells the two apart in the logs.
            LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONLIST_BUYCOUPON, LogValueFactory.createCouponlistBuycouponValue(LogValueFactory.ValueEnum.POSITION_UP));
            startActivity(CouponBuyActivity.class);
        });
        //广告
        ad_img.setOnClickListener((View v)->{
            LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONLIST_BANNER,null);
            IntentUtils.openWebView(this, UrlManager.get_coupon_shop_url(), "#ffffffff", "#ff000000", "black", true);
        });
        //购买优惠券
        buy_coupon_below.setOnClickListener((View v)->{
            LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONLIST_BUYCOUPON, LogValueFactory.createCouponlistBuycouponValue(LogValueFactory.ValueEnum.POSITION_DOWN));
            startActivity(CouponBuyActivity.class);
        });
        //购买记录
        buy_coupon_record.setOnClickListener((View v)->{
            LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONLIST_USERRECORD,null);
            Intent intent = new Intent(CouponActivity.this, CouponMyPagerActivity.class);
            intent.putExtra("index",1);
            startActivity(intent);
        });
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
    public void showNoNetwork(boolean hasNetwork) {
    }

    @Override
    public void noNetWork() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg,true);
    }

    @Override
    public void noData() {
        text_view_no_data.setText("杂志年卡暂无内容");
        text_view_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void errorRequest() {
        // Only the spinner is hidden. The list and the placeholder keep whatever visibility they
        // had before.
        loading_progressbar.setVisibility(View.GONE);
    }

    @Override
    public void onResume(){
        super.onResume();
        // The page name is the class's simple name, so onPageStart here and onPageEnd in onPause
        // track one page.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
