/*
 * Runs the screen where T coins are exchanged for gold coins. It loads the list of offers into an
 * ExchangeAdapter and reloads the user's T-coin and gold balance on every resume. A tapped offer
 * is checked against the balance held in the ttNews field. If that balance is too low, the prompt
 * popup offers a trip to BuyTGoldActivity; otherwise it asks for confirmation. A confirmed
 * exchange is a two-request chain: the first request returns an order value, and the second
 * settles it. The result is then shown in a popup or toast, and the balance is refreshed.
 */
package com.velvoto.titan.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.bill.MyTBillActivity;
import com.velvoto.titan.adapter.ExchangeAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeActivity extends BaseNonPercentActivity {
    private View layout_top_left;
    private ListView list_view;
    private View iv_top_left;
    private TextView tv_top_logo;
    private View layout_header;
    private TextView tv_currency_num_t;
    private TextView tv_currency_num_gold;
    private ProgressBar pb_loading;
    private ViewGroup layout_bg;

    /**
     * Holds the user's balance from the last refreshTGoldNum response, read through point.tgold
     * and point.gold. It stays null until that request succeeds, and the item-click handler does
     * nothing while it is null.
     */
    private TTNews ttNews;
    private CustomAdapter adapter;
    private PromptPoppupWindow pw_prompt;
    /**
     * Popup width in pixels and a height derived from it, both set in init before either popup is
     * built.
     */
    int width, height;
    private ExchangeSuccessPopupWindow pw_exchange_success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        // Any exception is only printed, so onCreate carries on into the remaining setup steps.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        pb_loading = ProgressBarUtils.createProgressBar(this, null);
        init();
        initAdapterView();
        setListener();
        initData();
    }

    private void init(){
        // Width is 80% of the display width and height is 80% of that; for example, a 1080 px
        // display gives width 864 and height (int) 691.2 = 691.
        width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        height = (int) (width * 0.8);
        // The popups must be created after width is assigned, because their constructors pass
        // width to the PopupWindow superclass; built earlier, they would get width 0.
        pw_prompt = new PromptPoppupWindow();
        pw_exchange_success = new ExchangeSuccessPopupWindow();
        iv_top_left.setBackgroundResource(R.mipmap.back_white);
        tv_top_logo.setTextColor(getResources().getColor(R.color.white));
        tv_top_logo.setText("兑换金币");
        layout_header.setBackgroundColor(getResources().getColor(R.color.ttplus_red));
    }
    /**
     * Reloads the balance each time the screen returns to the foreground, so a purchase made in
     * another activity shows up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        refreshTGoldNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Dismisses the prompt when the activity is no longer visible, so it is not left showing over
     * a stopped screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        pw_prompt.dismiss();
    }

    private void initAdapterView() {
        adapter = new ExchangeAdapter(this);
        list_view.setAdapter(adapter);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(v -> finish());
        // The local ttNews is the tapped offer and shadows the field; the field this.ttNews holds
        // the user's balance.
        list_view.setOnItemClickListener((parent, view, position, id) -> {
            TTNews ttNews = (TTNews) adapter.getItem(position);
            LogModel.getInstance().putLogToDb(context, LogIdEnum.EXCHANGEGOLD_EXCHANGEGOLDAMOUNT, LogValueFactory.createExchangegoldExchangegoldamountValue(ttNews.gold + ""));
            // Nothing is shown until the balance has loaded, meaning the field and its point are
            // both non-null.
            if (!(this.ttNews == null) && !(this.ttNews.point == null) && !(ttNews == null)) {
                // Passing null puts the prompt into "not enough T coins" mode. For example, a
                // balance of 50 against an offer costing 100 shows the buy prompt, while a balance
                // of 100 shows the confirmation.
                if (this.ttNews.point.tgold < ttNews.tgold) {
                    pw_prompt.show(null);
                }else {
                    pw_prompt.show(ttNews);
                }
            }
        });
    }

    /**
     * Resolves the init entity first, because the endpoint base and path come from it; then it
     * posts for the offer list. Both failure callbacks are empty, so on failure the list simply
     * stays as it was.
     */
    private void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                String pay_tgoldlist = TTApp.getApp().initEntity.getApp().getUrls().getPay_tgoldlist();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pay_tgoldlist, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        initDataSuccess(data);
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

    /**
     * Replaces the whole adapter content with the parsed offers.
     */
    private void initDataSuccess(String result) {
        List<TTNews> list = JsonParserUtils.parserBuyTGoldDatas(result);
        adapter.resetDataList(list);
    }

    /**
     * First step of an exchange. The spinner appears once the init entity resolves. A code of 200
     * passes successMsg on as the order number, together with the offer id, to the second step. A
     * non-200 code, unparsable JSON or a network failure hides the spinner and shows the failure
     * toast through onErr.
     */
    private void exchange(TTNews tt){
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                pb_loading.setVisibility(View.VISIBLE);
                String userId = SPUtils.getInstance().getUid();
                String pay_tGoldToGoldOne = TTApp.getApp().initEntity.getApp().getUrls().getPay_tGoldToGoldOne();
                // The userid parameter is the DES-encrypted string uid + "--" + uid.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pay_tGoldToGoldOne, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.optInt("code") == 200){
                                exchange(jsonObject.optString("successMsg"), tt.id);
                            }else {
                                onErr();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onErr();
                        }
                    }

                    @Override
                    public void failed() {
                        onErr();
                    }
                },"userid",SecurityUtil.encryptByteDES(userId + "--" + userId));
            }

            @Override
            public void failed() {

            }
        });

    }

    /**
     * Second step of an exchange. It posts content, the DES-encrypted
     * "uid--order_num--product_id", to the settle endpoint.
     */
    private void exchange(String order_num, String product_id){
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getPay_tGoldToGoldTwo(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        try {
                            // The spinner is hidden before parsing, so it is also gone when the
                            // JSON is malformed and only the stack trace is printed.
                            pb_loading.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.optInt("code") == 200){
                                // On success, the popup closes by itself after 3000 ms. A REFRESH
                                // event is posted addressed to MyTBillActivity.
                                pw_exchange_success.show();
                                new Handler().postDelayed(() -> pw_exchange_success.dismiss(), 3000);
                                EventPost.post(EventType.REFRESH, MyTBillActivity.class);
                            }else {
                                // On a non-200 code, the server's desc text is shown as a toast.
                                ToastUtils.getInstance().makeToast(jsonObject.optString("desc"));

                            }
                            // The balance is reloaded whether or not the exchange succeeded.
                            refreshTGoldNum();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {
                        onErr();
                    }
                }, "content", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid() + "--" + order_num + "--"+ product_id));
            }

            @Override
            public void failed() {

            }
        });

    }

    /**
     * Unlike the other requests, this reads initEntity directly without getInitEntity, so it
     * depends on the init entity already being loaded when onResume runs.
     */
    private void refreshTGoldNum(){
        String job_userlist_v2 = TTApp.getApp().initEntity.getApp().getUrls().getJob_userlist_v2();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), job_userlist_v2, new RequestUrlCallback<String>() {
            @Override
            public void success(String data) {
                // Overwrites the balance field used by the item-click check, then shows the T-coin
                // and gold counts.
                ttNews = JsonParserUtils.getMyLevelDatas(data);
                tv_currency_num_t.setText(ttNews.point.tgold + "");
                tv_currency_num_gold.setText(ttNews.point.gold + "");
            }

            @Override
            public void failed() {

            }
        }, "userid", NetworkUtils.getInstance().getUserId());
    }

    /**
     * Only the dismiss callback runs here, which reverses the screen overlay animation for a
     * prompt still showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pw_prompt != null && pw_prompt.isShowing()) {
            pw_prompt.onDismiss();
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {}

    /**
     * Shared failure path for both exchange steps: it hides the spinner and shows a generic
     * "exchange failed, try later" toast.
     */
    private void onErr(){
        pb_loading.setVisibility(View.GONE);
        ToastUtils.getInstance().makeToast("兑换失败，请稍后再试");
    }

    /**
     * Serves two roles depending on the offer passed to show. With null it asks whether to go buy
     * T coins, and "go" opens BuyTGoldActivity. With an offer it asks for confirmation, and "go"
     * starts exchange(offer) and closes. Closing it always runs onDismiss, which reverses the
     * overlay animation started by show.
     */
    private class PromptPoppupWindow extends PopupWindow implements PopupWindow.OnDismissListener{
        private final static String PROMPT = "T币不足，是否前往购买T币？";
        TextView tv_cancel, tv_go, tv_msg;
        private TTNews ttNews;

        public PromptPoppupWindow(){
            super(getLayoutInflater().inflate(R.layout.popup_window_prompt, null), width, ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(false);
            tv_cancel = (TextView) getContentView().findViewById(R.id.tv_cancel);
            tv_go = (TextView) getContentView().findViewById(R.id.tv_go);
            tv_msg = (TextView) getContentView().findViewById(R.id.tv_msg);
            tv_cancel.setOnClickListener(v -> dismiss());
            tv_go.setOnClickListener(v -> {
                if (ttNews == null){
                    startActivity(BuyTGoldActivity.class);
                }else {
                    exchange(ttNews);
                    dismiss();
                }
            });
            setOnDismissListener(this);
        }

        public void show(TTNews ttNews){
            this.ttNews = ttNews;
            if (ttNews == null){
                tv_msg.setText(PROMPT);
            }else {
                tv_msg.setText("您确定要花费" + ttNews.tgold + "T币兑换" + ttNews.gold + "金币吗?");
            }
            // Showing is skipped once the activity is finishing or destroyed, because a popup
            // cannot be attached to a window that is going away; the overlay animation starts only
            // when the popup is shown.
            if (!isDestroyed() && ! isFinishing()){ showAtLocation(list_view, Gravity.CENTER, 0, 0);
                startIvScreenAnim(true);}
        }

        @Override
        public void onDismiss() {
            startIvScreenAnim(false);
        }
    }

    /**
     * Shown after a successful second step and dismissed by the 3000 ms timer or by a tap. Its
     * show and onDismiss start and reverse the same overlay animation as the prompt.
     */
    private class ExchangeSuccessPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener{

        public ExchangeSuccessPopupWindow(){
            super(getLayoutInflater().inflate(R.layout.popup_window_exchange_success, null), width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside touches close this popup; it needs a background drawable for PopupWindow to
            // handle them.
            setOutsideTouchable(true);
            setBackgroundDrawable(new BitmapDrawable());
            setOnDismissListener(this);
        }

        @Override
        public void onDismiss() {
            startIvScreenAnim(false);
        }

        public void show(){
            showAtLocation(list_view, Gravity.CENTER, 0, 0);
            startIvScreenAnim(true);
        }
    }
}
