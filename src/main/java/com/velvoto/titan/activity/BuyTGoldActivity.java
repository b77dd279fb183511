/*
 * Shows a list of T-coin recharge packages and the user's current T-coin balance, and starts a
 * payment when a package is tapped. onCreate binds the views, styles the header, attaches the
 * adapter and listeners, then loads the package list once. onResume fetches the balance again.
 * Both requests first wait for TTApp's init entity, because the server base address and endpoint
 * paths are read from it. A tapped row is read back from the shared adapter, logged, and handed to
 * PayUtils.pay.
 */
package com.velvoto.titan.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BuyTGoldAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.PayUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BuyTGoldActivity extends BaseNonPercentActivity {

    /**
     * Holds the BuyTGoldAdapter that is set on the list. The item-click handler reads rows back
     * through getItem, so this field must be set before any click; onCreate runs initAdapterView
     * before setListener to ensure that.
     */
    private CustomAdapter adapter;
    private View iv_top_left, layout_top_left;
    private TextView tv_top_logo;
    private ListView list_view;
    private View layout_header;
    private TextView tv_currency_num_t;
    private ViewGroup layout_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_tgold);
        // Binds the view fields, which are not assigned anywhere else in this class. An exception
        // here is only printed, and init() still runs and dereferences those fields.
        try {
            InitViewByIdUtils.init(BuyTGoldActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        initAdapterView();
        setListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Runs on every resume, not only after onCreate, so the balance is fetched again each time
        // the screen comes back to the foreground.
        refreshTGoldNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init() {
        // Tints the back arrow opaque white (0xFFFFFFFF) so it matches the white title on the red
        // header.
        iv_top_left.setBackground(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(0xFFFFFFFF)));
        tv_top_logo.setTextColor(getResources().getColor(R.color.white));
        tv_top_logo.setText("购买T币");
        layout_header.setBackgroundColor(getResources().getColor(R.color.ttplus_red));
    }

    private void initAdapterView() {
        BuyTGoldAdapter buyTGoldAdapter = new BuyTGoldAdapter(BuyTGoldActivity.this);
        adapter = buyTGoldAdapter;
        list_view.setAdapter(buyTGoldAdapter);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(view -> BuyTGoldActivity.this.finish());
        list_view.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position i indexes the adapter's list as last set by resetDataList. The amount is
            // multiplied by 100 for both the log value and the pay call, so an amount of 6 is
            // logged as "600" and passed as 600. temp.id must be a numeric string, because
            // Integer.parseInt throws on anything else.
            TTNews temp = (TTNews) adapter.getItem(i);
            LogModel.getInstance().putLogToDb(context, LogIdEnum.BUYTGOLD_BUYTGOLDAMOUNT, LogValueFactory.createBuytgoldBuytgoldamountValue(temp.amount * 100 + ""));
            PayUtils.pay(BuyTGoldActivity.this, temp.amount * 100, "充值" + temp.title , "" , "T_COIN", SPUtils.getInstance().getUid(), "", Integer.parseInt(temp.id));
        });
    }

    private void initData() {
        // The list request sends type=4. If either the init-entity request or the list request
        // fails, its callback does nothing and the list keeps its previous content.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                String buy_t_gold_list = TTApp.getApp().initEntity.getApp().getUrls().getRecharge_list();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), buy_t_gold_list, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {

                        initDataSuccess(result);
                    }

                    @Override
                    public void failed() {
                    }
                }, "type", "4");
            }

            @Override
            public void failed() {
            }
        });
    }

    private void initDataSuccess(String result) {
        // Replaces the whole adapter content with the parsed packages instead of appending to it.
        List<TTNews> temp = JsonParserUtils.parserBuyTGoldDatas(result);
        adapter.resetDataList(temp);
    }

    private void refreshTGoldNum() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl requestUrl) {
                String userUrl = TTApp.getApp().initEntity.getApp().getUrls().getJob_userlist_v2();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), userUrl, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        // Displays point.tgold from the parsed user data for the current userid.
                        // On failure the count already on screen stays.
                        TTNews temp = JsonParserUtils.getMyLevelDatas(result);
                        tv_currency_num_t.setText(temp.point.tgold + "");
                    }

                    @Override
                    public void failed() {

                    }
                }, "userid", NetworkUtils.getInstance().getUserId());
            }

            @Override
            public void failed() {

            }
        });
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
    }
}
