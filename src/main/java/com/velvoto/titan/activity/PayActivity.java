/*
 * Shows an order built from the launching Intent (number, goods title, price) and lets the user
 * pay it through Alipay or WeChat. Both routes wait for TTApp's init entity, post the same order
 * fields to a server order endpoint, and hand the returned payload to that platform's SDK.
 * Outcomes meet at the static PAYCALLBACK. Alipay results come back through alipayHandler. A
 * WeChat success calls paySuccess, which asks the server for the trade state using the outTradeNo
 * saved when the request was sent. A confirmed payment shows a success dialog, and a short
 * CountDownTimer then closes dialogs and the screen.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.bill.MyTBillActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.wx.WXPayBean;
import com.velvoto.titan.bean.wx.WXPayDetData;
import com.velvoto.titan.bean.wx.WXPayResultBean;
import com.velvoto.titan.bean.wx.WXPayResultData;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ActivityUtils;
import com.velvoto.titan.utils.AlipayUtil;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.NoWXDialog;
import com.velvoto.titan.utils.PayResultUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.PayMemberSuccessDialog;
import com.velvoto.titan.view.PaySuccessDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付中心
 */
public class PayActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private String puserId;
    private String orderNo;
    /**
     * Order kind from the Intent. "NEWS" and "NEWSPAPER" turn desc into a tip to the author.
     * "MEMBER" adds deviceType to the Alipay order and selects the member success dialog.
     */
    private String type;
    private int productId;
    /**
     * Price formatted by MathUtils with the pattern "0.00" in initData and sent as the "amount"
     * parameter to both order endpoints; goodsPrices shows a separately formatted copy.
     */
    private String amount;
    private String desc;
    private String authorName;
    private String sourceId;
    private TextView tvLogo;
    private TextView orderNum;
    private ImageView payWeixin;
    private ImageView payAlipay;
    private TextView goodsTitle;
    private TextView goodsPrices;
    /**
     * Payload of the latest WeChat order reply; it is overwritten on every reply, including failed
     * ones.
     */
    private WXPayDetData content;
    private NoWXDialog noWXDialog;
    private PaySuccessDialog successDialog;
    private PayMemberSuccessDialog memberSuccessDialog;
    /**
     * Set only just before the WeChat request is sent. paySuccess passes it to getPayResult, so
     * the result query depends on a WeChat order having been sent first.
     */
    private String outTradeNo;
    private String deviceType;

    /**
     * Static, and reassigned in each PayActivity's onCreate, so the most recently created instance
     * receives every payment outcome, including those raised from outside this class.
     */
    public static PayCallback PAYCALLBACK;
    private LinearLayout topBackLayout;
    /**
     * Loading overlay; its visibility is the only record of whether a payment request is in
     * progress.
     */
    private RelativeLayout pb_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // initView must run first, because initData and setListener dereference the views it looks
        // up.
        initView();
        initData();
        setListener();
        PayCallBack();
    }

    private void initView() {
        tvLogo = findViewById(R.id.tv_top_logo);
        orderNum = findViewById(R.id.tv_order_num);
        payWeixin = findViewById(R.id.iv_pay_weixin);
        payAlipay = findViewById(R.id.iv_pay_alipay);
        goodsTitle = findViewById(R.id.tv_goods_title);
        goodsPrices = findViewById(R.id.tv_goods_prices);
        pb_loading = findViewById(R.id.pb_loading);
        topBackLayout = findViewById(R.id.ll_top_back);
        tvLogo.setText("支付中心");
    }

    private void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        orderNo = intent.getStringExtra("orderNo");
        puserId = intent.getStringExtra("puserId");
        sourceId = intent.getStringExtra("sourceId");
        String title = intent.getStringExtra("title");
        // A missing productId defaults to 0, which later keeps "productId" out of the order
        // parameters.
        productId = intent.getIntExtra("productId", 0);
        authorName = intent.getStringExtra("author_name");
        deviceType = intent.getStringExtra("deviceType");
        // A missing amount extra defaults to 0.
        Double priceValue = intent.getDoubleExtra("amount", 0);

        // Tips are described as "打赏" plus the author name, and every other order kind uses the
        // Intent's title as desc.
        if ("NEWS".equals(type) || "NEWSPAPER".equals(type)) {
            desc = "打赏" + authorName;
            goodsTitle.setText("商品名称：" + desc);
        } else {
            desc = title;
            goodsTitle.setText("商品名称：" + desc);
        }

        orderNum.setText(orderNo);
        amount = MathUtils.getDouble(priceValue, "0.00");
        goodsPrices.setText("￥" + MathUtils.getDoubleStr(priceValue));
    }

    private void setListener() {
        payWeixin.setOnClickListener(this);
        payAlipay.setOnClickListener(this);
        topBackLayout.setOnClickListener(this);
    }

    /**
     * Installs this instance as the shared payment callback; see PAYCALLBACK for why the latest
     * instance wins.
     */
    private void PayCallBack() {
        PAYCALLBACK = new PayCallback() {
            @Override
            public void paySuccess() {
                // The overlay is left visible while the server confirms the WeChat trade state.
                getPayResult(outTradeNo);
            }

            @Override
            public void payFailure(String content) {
                // A null or empty message, as sent by alipayHandler and getPayResult, falls back
                // to the generic failure toast.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.getInstance().makeToast("支付失败!");
                } else {
                    ToastUtils.getInstance().makeToast(content);
                }

                dimissProgressBar();
            }

            @Override
            public void payCancel() {
                dimissProgressBar();
            }
        };
    }

    /**
     * The three outcomes of a payment attempt. payFailure carries a server message or null for the
     * default text.
     */
    public interface PayCallback {

        void paySuccess();

        void payFailure(String pstRet);

        void payCancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pay_alipay:
                zfbPay();
                break;
            case R.id.iv_pay_weixin:
                weiXinPay();
                break;
            case R.id.ll_top_back:
                finish();
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void zfbPay() {
        // The order is posted only after TTApp's init entity has been delivered, because the pay
        // base URL and endpoint are read from it.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl url) {
                Map<String, String> params = new HashMap<>();
                params.put("type", type);
                params.put("desc", desc);
                params.put("orderNo", orderNo);
                params.put("puserId", puserId);
                params.put("amount", amount + "");
                params.put("sourceId", sourceId);
                // Only a positive productId is sent, so the default 0 is left out.
                if (productId > 0) {
                    params.put("productId", productId + "");
                }
                params.put("userId", SPUtils.getInstance().getUid());
                // On the Alipay path deviceType is sent only for member orders; the WeChat path
                // always sends it.
                if ("MEMBER".equals(type)) {
                    params.put("deviceType", deviceType);
                }
                // The overlay appears before the post. It is hidden on network failure, or later
                // through PAYCALLBACK on failure or cancel.
                showProgressBar();
                NetworkUtils.getInstance().post(
                        TTApp.getApp().initEntity.getPay().getBase(),
                        TTApp.getApp().initEntity.getPay().getUrls().getAlipay_2_order(), params,
                        new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // This local type shadows the field: here it is the response status,
                            // not the order kind.
                            String type = jsonObject.optString("type");
                            if ("success".equals(type)) {
                                String content = jsonObject.optString("content");
                                // The content string goes to AlipayUtil. alipayHandler then
                                // expects a message with what equal to 1 carrying the result map.
                                AlipayUtil.pay(PayActivity.this, alipayHandler, content);
                            } else {
                                // When the status is not "success", the server's content text
                                // becomes the failure message.
                                PAYCALLBACK.payFailure(jsonObject.optString("content"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {
                        dimissProgressBar();
                        ToastUtils.getInstance().makeToast("网络不给力!");
                    }
                });
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * The no-argument Handler binds to the thread that builds the activity, so results are handled
     * on the UI thread. Only what 1 is acted on.
     */
    private final Handler alipayHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResultUtils payResult = new PayResultUtils((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Alipay success shows the dialog directly, with no server check, unlike
                        // the WeChat path.
                        showPaySuccessDialog();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // This status only shows a "confirming" toast; no query is made and the
                        // overlay stays.
                        ToastUtils.getInstance().makeToast("支付结果确认中！");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // This status is treated as user cancellation, which only hides the
                        // overlay.
                        PayActivity.PAYCALLBACK.payCancel();
                    } else {
                        //支付失败
                        PayActivity.PAYCALLBACK.payFailure(null);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    private void weiXinPay() {
        // The API object is created without an app id. The id arrives with the server's order
        // payload and is registered just before sendReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        if (!msgApi.isWXAppInstalled()) {
            showNoWXDialog();
        } else {
            // Clients reporting a support level below this constant get toasts and no order is
            // created.
            if (msgApi.getWXAppSupportAPI() < 0x22000001) {
                ToastUtils.getInstance().makeToast(String.valueOf(msgApi.getWXAppSupportAPI() >= 0x22000001));
                ToastUtils.getInstance().makeToast("您的微信不支持支付");
            } else {
                TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                    @Override
                    public void success(RequestUrl url) {
                        Map<String, String> params = new HashMap<>();
                        params.put("type", type);
                        params.put("desc", desc);
                        params.put("orderNo", orderNo);
                        params.put("puserId", puserId);
                        params.put("amount", amount + "");
                        params.put("sourceId", sourceId);
                        if (productId > 0) {
                            params.put("productId", productId + "");
                        }
                        params.put("userId", SPUtils.getInstance().getUid());
                        // The WeChat order also carries the device id and device type.
                        params.put("deviceId",NetworkUtils.getInstance().getDeviceId(context));
                        params.put("deviceType", deviceType);
                        showProgressBar();
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getPay().getBase(), TTApp.getApp().initEntity.getPay().getUrls().getWxpay_2_order(), params
                                , new RequestUrlCallback<String>() {
                            @Override
                            public void success(String response) {
                                WXPayBean wxPayBean = JsonParserUtils.parserWXPay(response);
                                content = wxPayBean.getContent();
                                if ("success".equals(wxPayBean.getType())) {
                                    // A success status with no payload does nothing further, and
                                    // the overlay stays visible.
                                    if (content != null) {
                                        // registerApp with the server-supplied appid must come
                                        // before sendReq.
                                        msgApi.registerApp(content.getAppid());
                                        PayReq request = new PayReq();
                                        request.appId = content.getAppid();
                                        request.partnerId = content.getPartnerid();
                                        request.prepayId = content.getPrepayid();
                                        request.packageValue = content.getPackage_();
                                        request.nonceStr = content.getNoncestr();
                                        request.timeStamp = content.getTimestamp();
                                        request.sign = content.getSign();
                                        // Saved before sendReq so paySuccess can query this trade
                                        // afterwards.
                                        outTradeNo = content.getOut_trade_no();
                                        // Opens WeChat; the outcome returns later through
                                        // PAYCALLBACK rather than through this callback.
                                        msgApi.sendReq(request);
                                    }
                                } else {//支付下单失败
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        PayActivity.PAYCALLBACK.payFailure(jsonObject.optString("content"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void failed() {
                                dimissProgressBar();
                                ToastUtils.getInstance().makeToast((String) null);
                            }
                        });
                    }

                    @Override
                    public void failed() {

                    }
                });
            }
        }
    }


    /**
     * @param partnerid 订单号
     *                  查询订单支付结果
     */
    public void getPayResult(String partnerid) {
        // This is the query parameter name, not a URL. It and partnerid are passed as the last two
        // arguments of the post overload.
        final String URL_PAY2RESULT = "out_trade_no";
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl url) {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getPay().getBase(), TTApp.getApp().initEntity.getPay().getUrls().getWxpay_2_result(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String response) {
                                WXPayResultBean wxPayResultBean = JsonParserUtils.parserWXPayResult(response);
                                WXPayResultData content = wxPayResultBean.getContent();
                                if ("success".equals(wxPayResultBean.getType())) {
                                    if (content != null) {
                                        // Only a trade state of "SUCCESS" counts as paid; any
                                        // other state gives the generic failure toast. A
                                        // non-"success" status or a missing payload gives no
                                        // feedback.
                                        if ("SUCCESS".equals(content.getTrade_state())) { //交易成功
                                            showPaySuccessDialog();
                                        } else {//未完成
                                            PayActivity.PAYCALLBACK.payFailure(null);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void failed() {
                                // A failed status query is reported the same way as an unpaid
                                // trade.
                                PayActivity.PAYCALLBACK.payFailure(null);
                            }
                        }, URL_PAY2RESULT, partnerid);
            }

            @Override
            public void failed() {

            }
        });

    }

    private void showProgressBar() {
        // The visibility guards make show and dismiss idempotent, so the screen animation toggles
        // only on a real state change.
        if (pb_loading.getVisibility() == View.GONE) {
            startIvScreenAnim(true);
            pb_loading.setVisibility(View.VISIBLE);
        }
    }


    private void dimissProgressBar() {
        if (pb_loading.getVisibility() == View.VISIBLE) {
            startIvScreenAnim(false);
            pb_loading.setVisibility(View.GONE);
        }
    }

    private void showNoWXDialog() {
        noWXDialog = new NoWXDialog(PayActivity.this);
        noWXDialog.builder();
        noWXDialog.show();
        // The shared timer dismisses this dialog after about 1.2 s. The activity stays open
        // because successDialog is still null on this path.
        startTimer();
    }

    private void showPaySuccessDialog() {
        // Nothing is shown, and no refresh is posted, unless PayActivity is in the foreground.
        if (!ActivityUtils.getInstance().isForeground(PayActivity.this, "com.velvoto.titan.activity.PayActivity")) {
            return;
        }

        if ("MEMBER".equals(type)) {
            // The member dialog's callback posts the refresh and finishes the activity; this
            // branch does not start the timer.
            memberSuccessDialog = new PayMemberSuccessDialog(context, () -> {
                EventPost.post(EventType.REFRESH, BookMsgActivity.class, ReadPdfActivity.class, MyVipActivity.class);
                finish();
            });
            memberSuccessDialog.show();
        } else {
            successDialog = new PaySuccessDialog(PayActivity.this);
            successDialog.builder();
            successDialog.show();
            /*订阅消息刷新* 阅读页面刷新*/
            EventPost.post(EventType.REFRESH, NewsDetailActivity.class, MyTBillActivity.class, MyVipActivity.class);
            // After about 1.2 s the timer dismisses this dialog and finishes the activity.
            startTimer();
        }
    }

    /**
     * 1200 ms in total with 1000 ms ticks, so onFinish runs about 1.2 s after start. One timer
     * serves both dialogs.
     */
    private CountDownTimer timer = new CountDownTimer(1200, 1000) {
        //millisInFuture 是总时间，// countDownInterval 是间隔数
        public void onTick(long millisUntilFinished) {//每一个间隔数要做的事情

        }

        public void onFinish() {
            // Only the success dialog path closes the screen; the no-WeChat dialog is just
            // dismissed.
            if (successDialog != null) {
                successDialog.dismiss();
                finish();
            }
            if (noWXDialog != null) {
                noWXDialog.dismiss();
            }
        }

    };

    public void startTimer() {
        // The null check covers calls after onDestroy has released the timer.
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling stops onFinish from dismissing dialogs or calling finish on a destroyed
            // activity.
            timer.cancel();
            timer = null;
        }

        // MyVipActivity is told to refresh on every exit, whether or not a payment happened.
        EventPost.post(EventType.REFRESH, MyVipActivity.class);
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }


}
