/*
 * Shows a coupon the user already owns and lets them copy its code, save a picture of it to the
 * gallery, or open the shop page. onCreate binds the views and requests the details for the
 * "coupon_id" intent extra. onRequestCouponDetail stores the result in bean and styles the page by
 * bean.status. Only status 0 also fills the hidden generate_* card, and a save draws that card
 * into a bitmap and writes it to the album path. Each listener reads bean, so before the first
 * response they only write a log entry with a null value.
 */
package com.velvoto.titan.activity.coupon;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.CouponDetail;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.present.CouponDetailPresenter;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.io.File;

/**
 * 优惠券详情页
 */
public class CouponDetailActivity extends BaseMVP<Contract.ICouponDetailPresent> implements Contract.ICouponDetailView {

    private RelativeLayout loading_progressbar;

    private LinearLayout layout_header;
    private LinearLayout layout_top_left;
    private TextView tv_top_logo;

    private RelativeLayout coupon_detail_header;
    private TextView tv_coupon_value;
    private TextView tv_coupon_name;
    private TextView tv_coupon_desc;
    private TextView coupon_code_tv;
    private TextView coupon_code_copy_tv;
    private TextView expire_date;
    private TextView coupon_owner;
    private TextView save_coupon_to_gallary;
    private TextView coupon_user_guide;
    private RelativeLayout go_to_shop_layout;

    private RelativeLayout generate_coupon_layout;
    private TextView generate_coupon_value;
    private TextView generate_tv_coupon_name;
    private TextView generate_tv_coupon_desc;
    private TextView generate_coupon_code_tv;
    private TextView generate_expire_date;
    private TextView generate_coupon_owner;

    /**
     * Null until the first response arrives and replaced on every refresh. The copy and save
     * handlers depend on it.
     */
    private CouponDetail.ContentBean.OneBean bean = null;

    /**
     * Holds the bitmap drawn by the last save click. It is overwritten on every attempt.
     */
    private Bitmap generateBitmap = null;
    /**
     * sharedImagePath and sharedImgFile keep the target path and the returned file from the most
     * recent save; the file is null when saving failed.
     */
    private String sharedImagePath = null;
    private File sharedImgFile = null;
    /**
     * True while a save runs, and a click that arrives while it is true is logged and ignored. The
     * save runs synchronously in the click handler, and every path that sets the flag clears it
     * again before returning.
     */
    private boolean generating_img = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        initMVP();
        initView();
        initData();
        initListener();
    }

    @Override
    public BasePresenter initPresenter() {
        return CouponDetailPresenter.getInstance();
    }

    private void initView() {
        try {
            // tv_top_logo, layout_header and layout_top_left are only assigned by this call, which
            // the header lines below rely on. Exceptions are only printed.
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
        coupon_code_tv = (TextView) findViewById(R.id.coupon_code_tv);
        coupon_code_copy_tv = (TextView) findViewById(R.id.coupon_code_copy_tv);
        expire_date = (TextView) findViewById(R.id.expire_date);
        coupon_owner = (TextView) findViewById(R.id.coupon_owner);
        save_coupon_to_gallary = (TextView) findViewById(R.id.save_coupon_to_gallary);
        coupon_user_guide = (TextView) findViewById(R.id.coupon_user_guide);
        // The generate_* views form a separate card that is drawn into the saved image. They are
        // filled only when status is 0.
        generate_coupon_layout = (RelativeLayout) findViewById(R.id.generate_coupon_layout);
        generate_coupon_value = (TextView) findViewById(R.id.generate_coupon_value);
        generate_tv_coupon_name = (TextView) findViewById(R.id.generate_tv_coupon_name);
        generate_tv_coupon_desc = (TextView) findViewById(R.id.generate_tv_coupon_desc);
        generate_coupon_code_tv = (TextView) findViewById(R.id.generate_coupon_code_tv);
        generate_expire_date = (TextView) findViewById(R.id.generate_expire_date);
        generate_coupon_owner = (TextView) findViewById(R.id.generate_coupon_owner);
    }

    private void initData() {
        // The id is read fresh on every request, including refreshes triggered by REFRESH events.
        String coupon_id = getIntent().getStringExtra("coupon_id");
        mPresenter.requestCouponDetail(coupon_id);
    }

    private void initListener() {
        layout_top_left.setOnClickListener(v -> finish());
        // Copying needs a loaded bean. The coupon code goes to the system clipboard through
        // PrivacyProxyCall rather than by calling the manager directly.
        coupon_code_copy_tv.setOnClickListener(v -> {
            if (bean != null) {
                LogModel.getInstance().putLogToDb(context,  LogIdEnum.COUPONDETAIL_COPYCOUPON,  /*埋点需要--开始*/LogValueFactory.createCoupondetailCopycouponValue(bean.id+"",bean.name,bean.price+"")/*埋点需要--结束*/);
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                PrivacyProxyCall.Proxy.setText(manager, bean.code);
                ToastUtils.getInstance().makeToast("券码已复制到粘贴板");
            } else {
                LogModel.getInstance().putLogToDb(context,  LogIdEnum.COUPONDETAIL_COPYCOUPON,  /*埋点需要--开始*/null/*埋点需要--结束*/);
            }
        });
        save_coupon_to_gallary.setOnClickListener(v -> {
            // Saving is allowed only for status 0, the only status that fills the generate_* card.
            // Other statuses, or no bean yet, just log with a null value.
            if (bean != null && bean.status == 0) {
                if (generate_coupon_layout != null) {
                    if (generating_img) {
                        LogModel.getInstance().putLogToDb(context,  LogIdEnum.COUPONDETAIL_SAVEALBUM,  /*埋点需要--开始*/null/*埋点需要--结束*/);
                        return;
                    }
                    generating_img = true;
                    // A null bitmap clears the flag and logs with a null value, and no file is
                    // written.
                    generateBitmap = BitmapUtil.convertViewToBitmap(generate_coupon_layout);
                    if (generateBitmap == null) {
                        generating_img = false;
                        LogModel.getInstance().putLogToDb(context,  LogIdEnum.COUPONDETAIL_SAVEALBUM,  /*埋点需要--开始*/null/*埋点需要--结束*/);
                        return;
                    }
                    LogModel.getInstance().putLogToDb(context,  LogIdEnum.COUPONDETAIL_SAVEALBUM,  /*埋点需要--开始*/LogValueFactory.createCoupondetailSavealbumValue(bean.id+"",bean.name,bean.price+"")/*埋点需要--结束*/);
                    String showFileName;
                    if (bean == null) {
                        showFileName = System.currentTimeMillis() + ".jpg";
                    } else {
                        // With code ABC and a current time of 123 ms, the file name is
                        // "ABC_123.jpg". The time suffix keeps repeated saves of the same coupon
                        // from sharing a name.
                        showFileName = bean.code + "_" + System.currentTimeMillis() + ".jpg";
                    }
                    // The full path is SDUtil.ALBUM_PATH, a slash, and the file name.
                    sharedImagePath = SDUtil.ALBUM_PATH + "/" + showFileName;
                    // A null return means the save failed, and in that case no toast is shown.
                    sharedImgFile = BitmapUtil.saveCouponBitmap(this, generateBitmap, showFileName, sharedImagePath);
                    if (sharedImgFile != null) {
                        ToastUtils.getInstance().makeToast("优惠券已保存到相册");
                    }
                    generating_img = false;
                } else {
                    LogModel.getInstance().putLogToDb(context,  LogIdEnum.COUPONDETAIL_SAVEALBUM,  /*埋点需要--开始*/null/*埋点需要--结束*/);
                }
            } else {
                LogModel.getInstance().putLogToDb(context,  LogIdEnum.COUPONDETAIL_SAVEALBUM,  /*埋点需要--开始*/null/*埋点需要--结束*/);
            }
        });
        go_to_shop_layout.setOnClickListener(v -> {
            // The click is logged before the web view opens, and it is logged whether or not
            // details have loaded.
            LogModel.getInstance().putLogToDb(context,  LogIdEnum.COUPONDETAIL_SHOPLINK,  /*埋点需要--开始*/null/*埋点需要--结束*/);
            IntentUtils.openWebView(CouponDetailActivity.this, UrlManager.get_coupon_shop_url(), "#ffffffff", "#ff000000", "black", true);
        });
    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void onRequestCouponDetail(CouponDetail index) {
        loading_progressbar.setVisibility(View.GONE);
        // The status checks below read fields without a null check, so they rely on the response
        // containing content and an item.
        bean = index.content.getOne();

        // Status 0 gets the normal header and red button text, and it fills the generate_* card
        // that later becomes the saved image.
        if (bean.status == 0) {
            coupon_detail_header.setBackgroundResource(R.drawable.drawable_coupon_detail_header_bg);
            save_coupon_to_gallary.setBackgroundResource(R.drawable.drawable_coupon_code_generte_img_tv_bg);
            save_coupon_to_gallary.setText("保存优惠券到相册");
            save_coupon_to_gallary.setTextColor(Color.parseColor("#FF4343"));
            generate_coupon_value.setText(bean.price + "");
            generate_tv_coupon_name.setText(bean.name);
            generate_tv_coupon_desc.setText("消费满" + bean.min + "可用");
            generate_coupon_code_tv.setText(bean.code);
            generate_expire_date.setText("有效期至：" + bean.endTime);
            generate_coupon_owner.setText("持有者：" + bean.nickname);
        } else if (bean.status == 1) {
            // Statuses 1 and 2 grey out the header and the button and show their own labels. Any
            // other status leaves the styling untouched.
            coupon_detail_header.setBackgroundColor(Color.parseColor("#C1C1C1"));
            save_coupon_to_gallary.setBackgroundResource(R.drawable.drawable_coupon_code_generte_img_invalidate_tv_bg);
            save_coupon_to_gallary.setText("已使用");
            save_coupon_to_gallary.setTextColor(Color.parseColor("#C1C1C1"));
        } else if (bean.status == 2) {
            coupon_detail_header.setBackgroundColor(Color.parseColor("#C1C1C1"));
            save_coupon_to_gallary.setBackgroundResource(R.drawable.drawable_coupon_code_generte_img_invalidate_tv_bg);
            save_coupon_to_gallary.setText("已过期");
            save_coupon_to_gallary.setTextColor(Color.parseColor("#C1C1C1"));
        }
        // These shared fields are filled for every status, so the code, owner and usage notes show
        // even when the coupon can no longer be saved.
        tv_coupon_value.setText(bean.price + "");
        tv_coupon_name.setText(bean.name);
        tv_coupon_desc.setText("消费满" + bean.min + "可用");
        coupon_code_tv.setText(bean.code);
        expire_date.setText("有效期至：" + bean.endTime);
        coupon_owner.setText("持有者：" + bean.nickname);
        coupon_user_guide.setText(bean.intro);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case REFRESH:
                // A REFRESH event reloads the details, which restyles the page for the current
                // status.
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
        // Hides only the spinner. Views already filled from an earlier response keep their values.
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
        // Starts Umeng page tracking under the class name. onPause ends it under the same name.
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
