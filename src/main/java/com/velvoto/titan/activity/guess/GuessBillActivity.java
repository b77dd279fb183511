/*
 * Shows the user's T-coin and guess-coin balances and a list of exchange packages, and lets the
 * user spend T-coins on a package. onCreate binds the views and starts two separate GET requests:
 * one for the user's balance and profile, and one for the package list. It then wires the
 * listeners. Tapping a row opens a confirmation dialog, and confirming posts the exchange. The
 * reply's type then decides whether to refresh the balance and notify the guess screens, offer to
 * buy more T-coins, or report an auth or general failure.
 */
package com.velvoto.titan.activity.guess;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.adapter.guess.GuessBillAdapter;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.guess.GuessBillAmount;
import com.velvoto.titan.bean.guess.GuessBillDetial;
import com.velvoto.titan.bean.guess.SuccessBean;
import com.velvoto.titan.imageloader.NonRepeatedLoadingImageLoader;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.GuessBillDialog;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.fenvilor.mylibrary.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * T币兑换竞猜币页面
 */
public class GuessBillActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTBill;
    private TextView tvTopLogo;
    private TextView tvUserName;
    private ImageView ivTopRight;
    private ImageView ivUserIcon;
    private TextView tvGuessBill;
    private ListView lvBillDetail;
    private LinearLayout layoutTopLeft;
    /**
     * Set in the constructor, so it is ready before onCreate and before any response tries to
     * display the avatar.
     */
    private NonRepeatedLoadingImageLoader loader;
    /**
     * Holds the content of the last balance response and is replaced on each successful balance
     * fetch.
     */
    private GuessBillDetial billDetial;
    /**
     * Shared by both dialog builders; each call replaces the previous reference.
     */
    private GuessBillDialog billDialog;
    private Activity activity;
    /**
     * This is the same list handed to the adapter, so a clicked row's position indexes the package
     * that row shows.
     */
    private List<TTNews> newses;

    public GuessBillActivity() {
        loader = ImageLoaderUtils.getInstance().getImageLoader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MIUISetStatusBarLightMode(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_bill);
        activity = this;
        initView();
        // These two requests are not ordered against each other, and either callback may finish
        // first.
        initMyBillData();
        initBillListData();
        setListener();
    }

    private void initView() {
        tvTBill = (TextView) findViewById(R.id.tv_t_bill);
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        ivTopRight = (ImageView) findViewById(R.id.iv_top_right);
        ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        tvGuessBill = (TextView) findViewById(R.id.tv_guess_bill);
        lvBillDetail = (ListView) findViewById(R.id.lv_bill_detail);
        layoutTopLeft = (LinearLayout) findViewById(R.id.layout_top_left);

        tvTopLogo.setText("兑换竞猜币");
    }

    private void initMyBillData() {
        // The user id comes from stored preferences and is appended as a query parameter.
        String url = UrlManager.get_footOdds_findUserGuessBill() + "?userId=" + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                GuessBillAmount billAmount = JsonParserUtils.paserGuessBill(result);
                // Only a "success" type updates the screen; any other reply leaves the previously
                // shown values in place.
                if ("success".equals(billAmount.getType())) {
                    initMyBillSuccess(billAmount);
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    private void initMyBillSuccess(GuessBillAmount billAmount) {
        billDetial = billAmount.getContent();
        // Concatenating with an empty string turns the numeric value into text for setText.
        tvTBill.setText("" + billDetial.getTgold());
        tvUserName.setText(billDetial.getNickName());
        tvGuessBill.setText("" + billDetial.getAmountMoney());
        loader.displayImage(billDetial.getIcon(), ivUserIcon, ImageLoaderUtils.getInstance().getDio_circle());
    }

    private void initBillListData() {
        String url = UrlManager.get_footOdds_findTurnBillList() + "?type=" + 0;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                newses = JsonParserUtils.parserBillList(result);
                initBillListSuccess(newses);
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    private void initBillListSuccess(List<TTNews> newses) {
        // A new adapter is built each time the list loads rather than updating an existing one.
        GuessBillAdapter billAdapter = new GuessBillAdapter(this, newses);
        lvBillDetail.setAdapter(billAdapter);
    }

    private void setListener() {
        ivTopRight.setOnClickListener(this);
        layoutTopLeft.setOnClickListener(this);
        lvBillDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows only exist once the list response has set newses, so the position is looked
                // up in that same list.
                TTNews news = newses.get(position);
                initMoreMoneyDialog(news);
            }
        });
    }

    private void initMoreMoneyDialog(TTNews billnews) {
        // Declared final because the anonymous listener below captures it; the price and title are
        // only used to build the message text.
        final int billId = billnews.billId;
        int billTgoldNum = billnews.billTgoldNum;
        String billTitle = billnews.billTitle;
        billDialog = new GuessBillDialog(activity, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                // The exchange request sends only the package id; the price shown in the dialog is
                // not sent.
                TBillToGuessBill(billId);
            }
        });
        billDialog.setTitle("温馨提示");
        billDialog.setContent("您确定要花" + billTgoldNum + "T币兑换" + billTitle + "吗？");
        billDialog.setLeftBtn("取消");
        billDialog.setRightBtn("确定");
        billDialog.show();
    }

    private void initLessMoneyDialog() {
        // Shown when the exchange reply has type "warn"; the right button opens the T-coin
        // purchase screen.
        billDialog = new GuessBillDialog(activity, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickLeft() {
                // Dismisses through the field, which points at the dialog built here as long as no
                // other dialog has been built since.
                billDialog.dismiss();
            }

            @Override
            public void onClickRight() {
                startActivity(BuyTGoldActivity.class);
            }
        });
        billDialog.setTitle("温馨提示");
        billDialog.setContent("T币不足，是否前往购买T币？");
        billDialog.setLeftBtn("取消");
        billDialog.setRightBtn("确定");
        billDialog.show();
    }

    /**
     * Posts the user id and the package id as form fields; the reply's type field selects the
     * outcome below.
     */
    private void TBillToGuessBill(int billId) {
        String url = UrlManager.get_footOdds_tgoldToGussBill();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("userId", SPUtils.getInstance().getUid());
        builder.add("sourceId", String.valueOf(billId));
        NetworkUtils.getInstance().post(url, builder.build(), new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                SuccessBean successBean = JsonParserUtils.parserSuccessData(result);
                if ("success".equals(successBean.getType())) {
                    ToastUtils.makeToast("兑换成功");
                    // Re-fetching the balance refreshes both the T-coin and guess-coin counts
                    // after the spend.
                    initMyBillData();
                    // 通知竞猜详情、竞猜列表更新数据
                    EventPost.post(EventType.REFRESH, GuessActivity.class, GuessDetailActivity.class);
                } else if ("warn".equals(successBean.getType())) {
                    initLessMoneyDialog();
                } else {
                    // A permission error triggers a token request and asks the user to log in
                    // again; any other failure shows only a generic message.
                    if (JsonParserUtils.isPermissionError(result)) {//权限验证失败
                        NetworkUtils.getInstance().getAccsessToken();
                        ToastUtils.makeToast("授权失效，请重新登录");
                    } else {
                        ToastUtils.makeToast("兑换失败");
                    }
                }
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }

    @Override
    public void onClick(View v) {
        // The back area closes the screen, and the top-right icon opens the guess-coin history
        // screen.
        switch (v.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
            case R.id.iv_top_right:
                startActivity(GuessBillDetaillActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start/end and resume/pause are called in pairs so analytics can time this screen
        // under its simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
