/*
 * Shows the user's guess-coin totals and animates a progress bar to the share of amountMoney that
 * amount2 makes up. initData requests the balance, and initDataSuccess fills the three amounts,
 * stores the target percentage in ampuntPer1 and starts mHandler. The handler then steps the bar
 * up by one every 5 ms until it meets the target. billDetailData, kept from the last "success"
 * reply, supplies the extras for the withdraw screen. A REFRESH event repeats the request, and
 * onDestroy clears any pending steps.
 */
package com.velvoto.titan.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.guess.GuessBillAmount;
import com.velvoto.titan.bean.guess.GuessBillDetial;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.BGAProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;

/**
 * 我的竞猜币页面
 */
public class MyGuessBillActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private View vLine;
    private TextView tvGuessBill;
    private TextView tvNotuseBill;
    private TextView tvTotalProperty;
    private LinearLayout llWithdraw;
    private LinearLayout llRecharge;
    private LinearLayout layoutTopLeft;
    private LinearLayout layoutTopRight;
    private static final int WHAT_UPDATE = 1;
    private BGAProgressBar pbUseBill;
    /**
     * Target percentage for pbUseBill, read by every handler step; it runs from 0 to 100 while
     * amount2 does not exceed amountMoney.
     */
    private int ampuntPer1;
    /**
     * The handler is created on the thread that builds the activity, so its steps run on that
     * looper and may touch pbUseBill directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each step adds 1 to the bar's current value. Below the target the step reschedules
            // itself, and at the target it stops. Above the target it resets to 0 and climbs
            // again, for example when a refresh lowers the target from 60 to 30 while the bar
            // stands at 60.
            int progress = pbUseBill.getProgress() + 1;
            // With a target of 0 the first step reaches 1, which is above it, so the bar resets to
            // 0 and stops there.
            if (progress < ampuntPer1) {
                sendEmptyMessageDelayed(WHAT_UPDATE, 5);
            } else if (progress == ampuntPer1) {
                // Also drops any other queued step, so a second chain started by another
                // initDataSuccess call stops at the same point.
                mHandler.removeMessages(WHAT_UPDATE);
            } else {
                progress = 0;
                if (ampuntPer1 > 0) sendEmptyMessageDelayed(WHAT_UPDATE, 5);
            }
            pbUseBill.setProgress(progress);
        }
    };
    private GuessBillDetial billDetailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property);
        initView();
        setListener();
        initData();
    }

    private void initView() {
        vLine = findViewById(R.id.v_line);
        tvGuessBill = (TextView) findViewById(R.id.tv_guess_bill);
        llWithdraw = (LinearLayout) findViewById(R.id.ll_withdraw);
        llRecharge = (LinearLayout) findViewById(R.id.ll_recharge);
        tvNotuseBill = (TextView) findViewById(R.id.tv_notuse_bill);
        pbUseBill = (BGAProgressBar) findViewById(R.id.pb_use_bill);
        tvTotalProperty = (TextView) findViewById(R.id.tv_total_property);
        layoutTopLeft = (LinearLayout) findViewById(R.id.layout_top_left);
        layoutTopRight = (LinearLayout) findViewById(R.id.layout_top_right);
    }

    private void setListener() {
        llWithdraw.setOnClickListener(this);
        llRecharge.setOnClickListener(this);
        layoutTopLeft.setOnClickListener(this);
        layoutTopRight.setOnClickListener(this);
    }

    private void initData() {

        String url = UrlManager.get_footOdds_findUserGuessBill() + "?userId=" + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                GuessBillAmount guessBillAmount = JsonParserUtils.paserGuessBill(result);
                if ("success".equals(guessBillAmount.getType())) {
                    billDetailData = guessBillAmount.getContent();
                    initDataSuccess(billDetailData);
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    private void initDataSuccess(GuessBillDetial billDetailData) {
        tvGuessBill.setText(CommonUtils.formatIntPrice(billDetailData.getAmount2()));//竞猜币
        tvNotuseBill.setText(CommonUtils.formatIntPrice(billDetailData.getAmount1()));//未使用
        tvTotalProperty.setText(CommonUtils.formatIntPrice(billDetailData.getAmountMoney()));//资财总计
        // The percentage is integer and truncated: amount2 300 of amountMoney 1000 gives 30, and 1
        // of 3 gives 33. A total of 0 or less gives 0, which avoids dividing by zero.
        if (billDetailData.getAmountMoney() > 0)
            ampuntPer1 = (billDetailData.getAmount2() * 100) / billDetailData.getAmountMoney();
        else ampuntPer1 = 0;
        // The first step runs 400 ms later. A target of 30 then takes 30 steps about 5 ms apart.
        mHandler.sendEmptyMessageDelayed(WHAT_UPDATE, 400);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_withdraw:
                // billDetailData is null until the first successful response, so tapping withdraw
                // before then does nothing.
                if (billDetailData == null) break;
                Intent intent = new Intent(this,GuessBillWithdrawActivity.class);
                // These keys match the extras GuessBillWithdrawActivity reads, with amount2 sent
                // as userMoney.
                intent.putExtra("grade",billDetailData.getGrade());
                intent.putExtra("userMoney",billDetailData.getAmount2());
                startActivity(intent);
                break;
            case R.id.ll_recharge:
                startActivity(TBillToGuessBillActivity.class);
                break;
            case R.id.layout_top_left:
                finish();
                break;
            case R.id.layout_top_right:
                startActivity(GuessBillDetailActivity.class);
                break;
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case REFRESH:
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, queued steps would keep running and set progress on the destroyed
        // activity's bar.
        mHandler.removeMessages(WHAT_UPDATE);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This onPageStart pairs with the onPageEnd in onPause under the same simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * 重写onPause方法
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
