/*
 * Lets the user redeem a coupon code and shows the result. The view fields are assigned nowhere in
 * this class, so they depend on InitViewByIdUtils.init; after that, the header text and three
 * click listeners are set. Tapping redeem hides the soft keyboard if it appears open, then fetches
 * the app's init entity to get the exchange URL. It posts the trimmed code with the user id and
 * shows the server's message in a dialog that closes itself after two seconds. The history button
 * opens ExchangeCouponsHistoryActivity.
 */
package com.velvoto.titan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：兑换优惠券的Activity
 */

public class CouponsExchangeActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private ImageView iv_top_left;
    private TextView tv_top_logo, tv_coupons_exchange, tv_exchange_history;
    private EditText et_coupons_input;
    /**
     * Latest result dialog; replaced on each call to showStateDialog.
     */
    private AlertDialog mDialog;
    private LinearLayout layout_top_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_exchange);
        // A failure here is only printed, and creation continues.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initTopView();
        initListener();
    }

    private void initTopView() {
        tv_top_logo.setText("券码兑换");
    }

    /**
     * 初始化点击事件监听
     */
    private void initListener() {
        tv_coupons_exchange.setOnClickListener(this);
        tv_exchange_history.setOnClickListener(this);
        layout_top_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_top_left:
                CouponsExchangeActivity.this.finish();
                break;
            case R.id.tv_coupons_exchange: //点击兑换按钮，去兑换优惠券
                // The keyboard is hidden only when the size check says it is open; the exchange
                // runs either way.
                if (isSoftShowing()) { //如果键盘弹出，隐藏键盘
                    HideSoftInputUtils.hideSoftInput(this);
                }
                exchangeCoupons();
                break;
            case R.id.tv_exchange_history:  //点击查看兑换记录
                Intent intent = new Intent(this, ExchangeCouponsHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 功能描述：判断键盘是否处于弹出状态
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // A nonzero gap between the decor height and the visible frame bottom, after removing the
        // navigation bar, means something such as the keyboard covers the window. Example: decor
        // height 1920, no bar and visible bottom 1100 give 820, so true; with the keyboard closed,
        // 1920 - 1920 - 0 = 0, so false.
        return screenHeight - rect.bottom - getSoftButtonsBarHeight() != 0;
    }

    /**
     * 功能描述：底部虚拟按键栏的高度
     */
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Example: a real height of 2046 and a usable height of 1920 give a bar height of 126;
        // equal heights mean no bar, so 0.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 功能描述: 兑换优惠券
     */
    private void exchangeCoupons() {
        // The exchange URL and base come from TTApp's init entity, so that entity is requested
        // first; if it fails, nothing is shown to the user.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                // Read from TTApp's stored initEntity rather than from the requestUrl argument.
                String url = TTApp.getApp().initEntity.getApp().getUrls().getCard_exchange(); //兑换优惠券
                String trim = et_coupons_input.getText().toString().trim();
                // Blank or whitespace-only input is rejected here, and no request is sent.
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.getInstance().makeToast("兑换码不能为空");
                } else {
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String response) {
                            try {
                                // The response is JSON with type and content fields; a type other
                                // than success or error shows nothing, and invalid JSON is only
                                // printed.
                                JSONObject object = new JSONObject(response);
                                String type = object.optString("type");
                                if ("success".equals(type)) { //兑换成功的话，清空兑换码的输入
                                    // Only a successful exchange clears the input, so a rejected
                                    // code stays visible for correction.
                                    et_coupons_input.setText("");
                                    showStateDialog(true, object.optString("content")); //兑换成功
                                } else if ("error".equals(type)) {
                                    showStateDialog(false, object.optString("content")); //兑换失败

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failed() {
                            // A failed request shows a fixed message in the failure panel.
                            showStateDialog(false, "兑换取消或失败"); //兑换失败
                        }
                    }, "code", trim,"userid", SPUtils.getInstance().getUid());
                }
            }

            @Override
            public void failed() {

            }
        });

    }

    /**
     * 功能描述：在弹出的Dialog中显示兑换结果
     */
    private void showStateDialog(boolean success, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.style_dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_coupons, null);
        RelativeLayout rl_exchange_success = (RelativeLayout) view.findViewById(R.id.rl_exchange_success);
        RelativeLayout rl_exchange_fail = (RelativeLayout) view.findViewById(R.id.rl_exchange_fail);
        TextView tv_success_msg = (TextView) view.findViewById(R.id.tv_exchange_success);
        TextView tv_error_msg = (TextView) view.findViewById(R.id.tv_exchange_fail);
        // One layout carries both the success and failure panels; exactly one is made visible and
        // receives the message.
        if (success) {
            rl_exchange_success.setVisibility(View.VISIBLE);
            rl_exchange_fail.setVisibility(View.GONE);
            tv_success_msg.setText(msg);
        } else {
            rl_exchange_success.setVisibility(View.GONE);
            rl_exchange_fail.setVisibility(View.VISIBLE);
            tv_error_msg.setText(msg);
        }
        builder.setView(view);
        mDialog = builder.create();
        mDialog.show();
        // The Handler uses the calling thread's Looper; after 2000 ms it dismisses the dialog that
        // mDialog refers to at that time.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking: start and end are paired in onResume and onPause under the class's
        // simple name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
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
    }

    /**
     * Event messages are not handled on this screen.
     */
    @Override
    protected void onNotifyThisClass(com.velvoto.titan.base.event.EventMessage msg) {

    }


}
