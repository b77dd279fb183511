/*
 * Shows the details of a coupon that can be bought and lets the user buy it with gold coins.
 * onCreate binds the views, reads "coupon_id" from the launching intent and asks the presenter for
 * the details. onRequestCouponBuyDetail stores the returned item in bean and fills the views. The
 * buy button uses bean, so clicks made before the first response only log. A confirmed purchase
 * goes to exeCouponBuy, and onExeCouponBuy either reloads and broadcasts a refresh on success, or
 * offers the coin exchange screen when the error text reports too few coins.
 */
package com.velvoto.titan.activity.coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ExchangeActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.BuyCouponResponse;
import com.velvoto.titan.bean.CouponBuyDetail;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.present.CouponBuyDetailPresenter;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.GuessBillDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Uses the shared CouponBuyDetailPresenter instance from initPresenter, which answers through the
 * view callbacks below.
 */
public class CouponBuyDetailActivity extends BaseMVP<Contract.ICouponBuyDetailPresent> implements Contract.ICouponBuyDetailView {

    private RelativeLayout loading_progressbar;

    private LinearLayout layout_header;
    private LinearLayout layout_top_left;
    private TextView tv_top_logo;

    private RelativeLayout coupon_detail_header;
    private RelativeLayout go_to_shop_layout;
    private TextView tv_coupon_value;
    private TextView tv_coupon_name;
    private TextView tv_coupon_desc;
    private TextView expire_date_tv;
    private TextView left_coupon_count_tv;
    private TextView buy_coupon_tv;
    private TextView coupon_user_guide;

    /**
     * Null until the first detail response arrives, and replaced by every later response, so each
     * click handler checks it before reading fields.
     */
    private CouponBuyDetail.ContentBean.OneBean bean = null;

    /**
     * Each insufficient-coins failure builds a new dialog and overwrites this reference.
     */
    private GuessBillDialog billDialog;

    /**
     * Set in initData and read again by the confirm dialog when the purchase runs; null if the
     * intent carries no "coupon_id" extra.
     */
    private String coupon_id=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail_buy);
        // initMVP runs before initData, which calls mPresenter, and initListener runs last because
        // it attaches to views bound in initView.
        initMVP();
        initView();
        initData();
        initListener();
    }

    @Override
    public BasePresenter initPresenter() {
        return CouponBuyDetailPresenter.getInstance();
    }

    private void initView() {
        try {
            // tv_top_logo, layout_header and layout_top_left are not assigned anywhere else in
            // this class, so the next three lines rely on this call having set them. Exceptions
            // here are only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_top_logo.setText("券详情");
        layout_header.setBackgroundResource(R.color.white);
        layout_header.setVisibility(View.VISIBLE);
        loading_progressbar = (RelativeLayout) findViewById(R.id.loading_progressbar);
        coupon_detail_header = (RelativeLayout) findViewById(R.id.coupon_detail_header);
        go_to_shop_layout = (RelativeLayout) findViewById(R.id.go_to_shop_layout);
        tv_coupon_value = (TextView) findViewById(R.id.tv_coupon_value);
        tv_coupon_name = (TextView) findViewById(R.id.tv_coupon_name);
        tv_coupon_desc = (TextView) findViewById(R.id.tv_coupon_desc);
        expire_date_tv = (TextView) findViewById(R.id.expire_date_tv);
        left_coupon_count_tv = (TextView) findViewById(R.id.left_coupon_count_tv);
        buy_coupon_tv = (TextView) findViewById(R.id.buy_coupon_tv);
        coupon_user_guide = (TextView) findViewById(R.id.coupon_user_guide);
    }

    private void initData() {
        // initData also runs after a successful purchase and on a REFRESH event, and it reads the
        // same extra each time.
        coupon_id = getIntent().getStringExtra("coupon_id");
        mPresenter.requestCouponBuyDetail(coupon_id);
    }

    private void initListener() {
        layout_top_left.setOnClickListener(v -> finish());
        go_to_shop_layout.setOnClickListener(v -> IntentUtils.openWebView(CouponBuyDetailActivity.this,
                UrlManager.get_coupon_shop_url(), "#ffffffff", "#ff000000", "black", true));
        buy_coupon_tv.setOnClickListener(v -> {
            // The purchase only goes ahead when details are loaded and hasMore is nonzero. Every
            // other path still records the click, with a null log value.
            if (bean != null && bean.hasMore != 0) {
                if (coupon_id != null) {
                    // The log value is built from id, name, price and gold, each converted to a
                    // string.
                    LogModel.getInstance().putLogToDb(context,  LogIdEnum.BUYINGCOUPONDETAIL_BUYBOTTON,  /*埋点需要--开始*/LogValueFactory.createBuyingcoupondetailBuybottonValue(bean.id+"",bean.name,bean.price+"",bean.gold+"")/*埋点需要--结束*/);
                    confirmPayCoupon(bean.gold);
                } else {
                    LogModel.getInstance().putLogToDb(context,  LogIdEnum.BUYINGCOUPONDETAIL_BUYBOTTON,  /*埋点需要--开始*/null/*埋点需要--结束*/);
                }
            } else {
                LogModel.getInstance().putLogToDb(context,  LogIdEnum.BUYINGCOUPONDETAIL_BUYBOTTON,  /*埋点需要--开始*/null/*埋点需要--结束*/);
            }
        });
    }

    /**
     * amount is bean.gold. With gold 200, the prompt names 200 coins followed by the coupon name.
     * The left button has an empty handler.
     */
    private void confirmPayCoupon(int amount){
        GuessBillDialog dialog = new GuessBillDialog(this, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {

            }

            @Override
            public void onClickRight() {
                // bean is read when the button is clicked, not when the dialog opened, so a
                // refresh in between changes what gets logged. The purchase itself is sent by
                // coupon_id.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.BUYINGCOUPONDETAIL_BUYCONFIRM,  /*埋点需要--开始*/LogValueFactory.createBuyingcoupondetailBuyconfirmValue(bean.id+"",bean.name,bean.price+"",bean.gold+"")/*埋点需要--结束*/);
                mPresenter.exeCouponBuy(coupon_id);
            }
        });
        dialog.setContent("是否确认花费"+amount+"金币购买"+bean.name);
        dialog.setLeftBtn("取消");
        dialog.setRightBtn("确定");
        dialog.setSingle(false);
        dialog.show();
    }


    @Override
    public void noNetWork() {

    }

    @Override
    public void onRequestCouponBuyDetail(CouponBuyDetail index) {
        loading_progressbar.setVisibility(View.GONE);
        // Replaces any earlier bean, and the buy button then reflects the new hasMore.
        bean = index.content.getOne();

        // For hasMore 1, a gold value of 50 gives the label "50金币购买". For hasMore 0, the button
        // gets the sold-out background and text. Any other value leaves the button as it was.
        if (bean.hasMore == 1) {
            coupon_detail_header.setBackgroundResource(R.drawable.drawable_coupon_detail_header_bg);
            buy_coupon_tv.setBackgroundResource(R.drawable.drawable_coupon_detail_buy_tv_bg);
            buy_coupon_tv.setText(bean.gold + "金币购买");
            buy_coupon_tv.setTextColor(Color.parseColor("#ffffff"));
        } else if (bean.hasMore == 0) {
            coupon_detail_header.setBackgroundResource(R.drawable.drawable_coupon_detail_header_bg);
            buy_coupon_tv.setBackgroundResource(R.drawable.drawable_buy_coupon_detail_btn_sale_out_bg);
            buy_coupon_tv.setText("已售罄");
            buy_coupon_tv.setTextColor(Color.parseColor("#ffffff"));
        }
        // These fields are filled whatever hasMore is. A min of 100 gives "消费满100可用", and an
        // expire of 7 gives a 7-day validity line.
        tv_coupon_value.setText(bean.price + "");
        tv_coupon_name.setText(bean.name);
        tv_coupon_desc.setText("消费满" + bean.min + "可用");
        expire_date_tv.setText("购买后" + bean.expire + "天内使用有效");
        left_coupon_count_tv.setText(bean.left + "可抢购");
        coupon_user_guide.setText(bean.intro);
    }

    @Override
    public void onExeCouponBuy(BuyCouponResponse response) {
        // Success means the response type is exactly "success". A null response, or any other
        // type, falls through to the failure branch.
        if (response!=null&&response.getType().equals("success")){
            // Reloading updates the left count and hasMore after the purchase. The NOTIFY_REFRESH
            // event asks both coupon list screens to reload as well.
            initData();
            EventPost.post(EventType.NOTIFY_REFRESH,CouponBuyActivity.class,CouponActivity.class);
            if (response.getContent() != null) {
                ToastUtils.getInstance().makeToast(response.getContent());
            }
        } else {
            // Only this exact error message opens the exchange prompt. Other failures show nothing
            // here.
            if (response != null && "金币不足".equals(response.getErrMsg())) {
                initGoldLess();
            }
        }

    }


    private void initGoldLess() {

        billDialog = new GuessBillDialog(CouponBuyDetailActivity.this, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {

            }

            @Override
            public void onClickRight() {
                // Confirming opens ExchangeActivity. The dialog does not refresh this page itself.
                startActivity(ExchangeActivity.class);
            }
        });
        billDialog.setContent("您的金币不足，是否兑换金币？");
        billDialog.setLeftBtn("取消");
        billDialog.setRightBtn("兑换");
        billDialog.setSingle(false);
        billDialog.show();

    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case REFRESH:
                // A REFRESH event posted to this class requests the details again.
                initData();
                break;
        }
    }

    @Override
    public void showToast(String toastString) {
        ToastUtils.getInstance().makeToast(toastString, true);
    }

    @Override
    public void errorRequest() {
        // On a failed request the spinner is hidden and the views keep their layout defaults or
        // their last loaded values.
        loading_progressbar.setVisibility(View.GONE);
    }

    @Override
    public void noData() {

    }

    @Override
    public void showNoNetwork(boolean show) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking is started here and ended in onPause under the same class name.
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
