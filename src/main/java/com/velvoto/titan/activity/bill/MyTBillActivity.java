/*
 * Shows the user's T-gold balances (total, common and limited) and a progress bar that climbs to
 * the common share of the total. initData first waits for the app's init entity, then posts the
 * userId to the pay2_tgold URL taken from it. Only a response whose type is "success" reaches
 * initDataSuccess. initDataSuccess fills the labels, works out the target percentage and starts
 * the Handler animation. Clicks open the exchange, purchase or detail screens, and a REFRESH event
 * fetches again.
 */
package com.velvoto.titan.activity.bill;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.ExchangeActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.bill.TBillData;
import com.velvoto.titan.bean.bill.TBillDetailData;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.BGAProgressBar;
import com.umeng.analytics.MobclickAgent;

public class MyTBillActivity extends BaseNonPercentActivity implements View.OnClickListener {

    /**
     * Message code for every animation step; the Handler both posts and removes this code.
     */
    private static final int WHAT_UPDATE = 1;
    private View vLine;
    private TextView tvTBill, tvNotuseBill, tvTotalProperty;
    private BGAProgressBar pbUseBill;
    private LinearLayout llRecharge, layoutTopLeft, layoutTopRight;
    private RelativeLayout rlPlayGuess, rlChangeGold;
    /**
     * Target bar value: common T-gold as a truncated percentage of total T-gold.
     */
    private int ampuntPer1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_bill);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        vLine = findViewById(R.id.v_line);
        tvTBill = (TextView) findViewById(R.id.tv_t_bill);
        llRecharge = (LinearLayout) findViewById(R.id.ll_recharge);
        tvNotuseBill = (TextView) findViewById(R.id.tv_notuse_bill);
        rlPlayGuess = (RelativeLayout) findViewById(R.id.rl_play_guess);
        pbUseBill = (BGAProgressBar) findViewById(R.id.pb_use_bill);
        tvTotalProperty = (TextView) findViewById(R.id.tv_total_property);
        layoutTopLeft = (LinearLayout) findViewById(R.id.ll_top_back);
        rlChangeGold = (RelativeLayout) findViewById(R.id.rl_change_gold);
        layoutTopRight = (LinearLayout) findViewById(R.id.layout_top_right);
        // Tints the red back-arrow drawable white for this screen's header.
        findViewById(R.id.iv_top_left)
                .setBackground(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(0xFFFFFFFF)));
    }

    private void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                // Read inside the success callback, so the init entity and its URLs are already
                // loaded.
                String mUrl = TTApp.getApp().initEntity.getApp().getUrls().getPay2_tgold();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        mUrl,
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String response) {
                                TBillData tBillData = JsonParserUtils.parserTBillData(response);
                                // Any other response type, and both failure callbacks, leave the
                                // labels and the bar unchanged.
                                if ("success".equals(tBillData.getType()))
                                    initDataSuccess(tBillData.getContent());
                            }

                            @Override
                            public void failed() {

                            }
                        },
                        "userId", SPUtils.getInstance().getUid());
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initDataSuccess(TBillDetailData content) {
        tvTBill.setText(CommonUtils.formatDoublePrice(content.getCommonTgold()));
        tvTotalProperty.setText(CommonUtils.formatDoublePrice(content.getTgold()));
        tvNotuseBill.setText(CommonUtils.formatDoublePrice(content.getLimitTgold()));
        if (content.getTgold() > 0) {
            // Worked example: common 30 and total 120 give 30 * 100 / 120 = 25. A total of 0 or
            // less skips the division and sets the target to 0.
            ampuntPer1 = (int) (((double) content.getCommonTgold() * 100) / content.getTgold());
        } else {
            ampuntPer1 = 0;
        }

        // The bar starts climbing 400 ms after the labels are filled.
        mHandler.sendEmptyMessageDelayed(WHAT_UPDATE, 400);
    }

    private void setListener() {
        llRecharge.setOnClickListener(this);
        rlPlayGuess.setOnClickListener(this);
        rlChangeGold.setOnClickListener(this);
        layoutTopLeft.setOnClickListener(this);
        layoutTopRight.setOnClickListener(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage messageEvent) {
        switch (messageEvent.getType()) {
            case REFRESH:
                initData();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_play_guess:
                break;

            case R.id.rl_change_gold:
                startActivity(ExchangeActivity.class);
                break;

            case R.id.ll_recharge:
                // The click is logged before the purchase screen opens; the detail button is
                // logged the same way.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.TGOLDDETAIL_RECHARGE, null);
                startActivity(BuyTGoldActivity.class);
                break;

            case R.id.ll_top_back:
                finish();
                break;

            case R.id.layout_top_right:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.TGOLDDETAIL_DEALLIST, null);
                startActivity(MyTBillDetaillActivity.class);
                break;
        }
    }

    /**
     * Handler on the creating thread's looper that moves the bar by one per message. Below the
     * target it re-posts itself every 5 ms, and at the target it stops. If the bar is already past
     * the target, for example after a refresh with a smaller share, it drops to 0 and climbs
     * again. Example: target 25 from 0 takes 25 steps, about 125 ms plus scheduling time. With
     * target 0 the bar resets to 0 and no step is posted.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int progress = pbUseBill.getProgress() + 1;
            if (progress < ampuntPer1) {
                sendEmptyMessageDelayed(WHAT_UPDATE, 5);
            } else if (progress == ampuntPer1) {
                // Also clears step messages from any second chain, such as one started by a
                // REFRESH during an animation.
                mHandler.removeMessages(WHAT_UPDATE);
            } else {
                progress = 0;
                if (ampuntPer1 > 0) {
                    sendEmptyMessageDelayed(WHAT_UPDATE, 5);
                }
            }
            pbUseBill.setProgress(progress);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, keyed by the class's simple name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
