/*
 * Shows the signed-in user's avatar, nickname and gold balance above a list of recharge options,
 * and starts a payment when an option is tapped. onCreate binds the views, styles the header,
 * wires the listeners and attaches an empty adapter. Each onResume re-enables the list and fetches
 * both the balance and the option list again, so both are current whenever the screen returns.
 * Both fetches first wait for the app's init entity, which supplies the base address and endpoint
 * paths, then post to the server and update the views from the callback.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.RechargeAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PayUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RechargeActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private View layout_header;
    private View layout_top_left, iv_top_left;
    private TextView tv_top_logo;
    private ImageView iv_user_icon;
    private TextView tv_user_name;
    private TextView tv_gold;
    private RechargeAdapter adapter;
    private ListView list_view;
    /**
     * Last balance parsed from the server; it starts at 0 and is overwritten on every successful
     * refresh.
     */
    private int gold = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        try {
            // Fills the view fields from the layout before init() and setListener() use them; a
            // failure is only printed and setup continues.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        // The adapter starts empty; rows appear only after initData(), called from onResume, gets
        // a non-empty reply.
        initAdapterView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Undoes the disable done in recharge(), so the list can be tapped again once the screen
        // resumes after a payment was started.
        list_view.setEnabled(true);
        refreshGold();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }


    private void init() {
        layout_header.setBackgroundColor(getResources().getColor(R.color.ttplus_red));
        iv_top_left.setBackgroundResource(R.mipmap.back_white);

        tv_top_logo.setText("金币充值");
        tv_top_logo.setTextColor(getResources().getColor(R.color.white));

        GlideUtils.loadCircleImageView(this, SPUtils.getInstance().getHeadImgUrl(), iv_user_icon);
        tv_user_name.setText(SPUtils.getInstance().getNickName());
    }

    private void setListener() {
        layout_top_left.setOnClickListener(this);
        // A tap hands that row's item straight to recharge(), with no confirmation step.
        list_view.setOnItemClickListener((parent, view, position, id) -> recharge(adapter.getItem(position)));
    }

    private void initAdapterView() {
        adapter = new RechargeAdapter(this);
        list_view.setAdapter(adapter);
    }

    private void refreshGold(){
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // Posts the current user id to the user-list endpoint and reads the gold count
                // from the reply; a failed request leaves the shown balance unchanged.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getJob_userlist_v2(), new RequestUrlCallback<String>() {
                            @Override
                            public void success(String result) {
                                LogUtils.logE(TAG,"init amount result = " + result);
                                // The value is stored and shown together; setTvMoneyText(int)
                                // appends the coin unit, so 120 is shown as "120金币".
                                gold = JsonParserUtils.getGold(result);
                                setTvMoneyText(gold);
                            }

                            @Override
                            public void failed() {

                            }
                        },"userid",NetworkUtils.getInstance().getUserId());
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                String wallet_amount_list = TTApp.getApp().initEntity.getApp().getUrls().getRecharge_list();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), wallet_amount_list, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        initDataSuccess(result);
                    }

                    @Override
                    public void failed() {

                    }
                });
            }

            @Override
            public void failed() {

            }
        });

    }

    private void initDataSuccess(String result) {
        List<TTNews> datas = JsonParserUtils.getRechargeDatas(result);
        // A null or empty list keeps the rows the adapter already holds instead of clearing them.
        if (datas != null && datas.size() > 0) {
            adapter.resetDataList(datas);
        }
    }

    protected void setTvMoneyText(int money) {
        setTvMoneyText(money + "金币");
    }

    protected void setTvMoneyText(String moneyText) {
        // Guarded so that a reply arriving while the text view is unbound does not throw.
        if(tv_gold!=null) tv_gold.setText(moneyText);
    }

    private void recharge(TTNews item) {
        // Disabled first so a second tap cannot start another payment before this screen resumes.
        list_view.setEnabled(false);
        // The item's amount is multiplied by 100 (an amount of 6 is passed as 600), and its id
        // string must parse as an int.
        PayUtils.pay(this, item.amount * 100,
                "充值" + item.title,
                "",
                "T_COIN",
                SPUtils.getInstance().getUid(),
                "",
                Integer.parseInt(item.id)
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_top_left:
                finish();
                break;
        }
    }

}
