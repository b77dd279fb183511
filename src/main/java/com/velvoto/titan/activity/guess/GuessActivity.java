/*
 * Builds the guessing home screen: a banner carousel, the user's guess-coin balance, a rotating
 * ticker of recent winners, and buttons that open other screens. onCreate binds the views first
 * and then starts three independent network requests (ticker, banners, balance), whose callbacks
 * fill those views. Pull-to-refresh and login or refresh events repeat only the banner and balance
 * requests and post REFRESH to the recommendation fragments. The ticker shares mNikeName,
 * mBackAmount and count with TextSwitcherHandler, which starts rotating only after the ticker
 * request has filled the arrays. Banner timers follow onResume and onPause, and onDestroy drops
 * any pending ticker message.
 */
package com.velvoto.titan.activity.guess;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.allure.lbanners.LMBanners;
import com.allure.lbanners.transformer.TransitionEffect;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.activity.GuessPagerActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.bill.MyGuessBillActivity;
import com.velvoto.titan.activity.bill.TBillToGuessBillActivity;
import com.velvoto.titan.adapter.BannersImgAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.GuessNotifition;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.guess.GuessBillAmount;
import com.velvoto.titan.fragment.guess.GzRecomdFragment;
import com.velvoto.titan.fragment.guess.JzRecomdFragment;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SystemBarHelper;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 新版竞猜主页
 */

public class GuessActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private LMBanners banners;
    private ImageView iv_football_guess;
    private ImageView iv_gold_guess;
    private ImageView iv_guess_suggest;
    private TextView tvTopLogo;
    private LinearLayout backLinLay;
    private TextView tv_guess_gold_num;
    private LinearLayout layout_top_right;
    private TextView tv_recharge;
    private TextView tv_record;
    private TextView tv_property;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Last balance received. It starts at 0 and is kept when a successful reply has no content, so
     * the label then shows the previous value.
     */
    private int amountMoney = 0;
    /**
     * Parallel to mBackAmount: index i of both arrays belongs to the same winner. Both stay null
     * until the ticker request returns at least one entry.
     */
    private String[] mNikeName;
    private String[] mBackAmount;
    /**
     * The only message code TextSwitcherHandler acts on.
     */
    private static final int NEXT =0;
    private TextSwitcher ts_notification;
    private ArrayList mPreviewDatas;
    /**
     * Created with the activity on the main thread, so its messages run there and may touch views.
     */
    private TextSwitcherHandler handler = new TextSwitcherHandler();
    private RelativeLayout rl_notification;
    private RelativeLayout rl_ranking;

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_guess);
        // initView must run first because the listeners and every network callback below use the
        // view fields it assigns.
        initView();
        initGuessNotifition();
        setListener();
        initHeadData();
        initGuessMoney();
    }

    /**
     * Loads the winners list once per activity; refreshes do not call this again.
     */
    private void initGuessNotifition() {
        mPreviewDatas = new ArrayList();
        String initGuessNotifitionUrl = UrlManager.get_odds_one_top();
        NetworkUtils.getInstance().get(initGuessNotifitionUrl, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                GuessNotifition userFate = JSON.parseObject(result, GuessNotifition.class);
                List<GuessNotifition.ContentBean> previewDatas = userFate.getContent();
                // A null or empty list hides the bar and schedules no message, so the handler
                // never reads the null arrays.
                if (previewDatas != null && previewDatas.size() > 0) {
                    mNikeName = new String[previewDatas.size()];
                    mBackAmount = new String[previewDatas.size()];
                    for (int i = 0; i < previewDatas.size(); i++) {
                        mNikeName[i] = previewDatas.get(i).getNick_name();
                        // The cast to int drops any fraction, so 12.9 would show as 12.
                        mBackAmount[i] = String.valueOf((int) previewDatas.get(i).getBack_amount());
                    }
                    SpannableString spaString = new SpannableString("恭喜" + mNikeName[0] + "获得" + mBackAmount[0] + "竞猜币");
                    // The amount starts after "恭喜" (2 chars), the name, and "获得" (2 chars), hence
                    // name length + 4. Example: name "Ann" and amount "500" colour chars 7 to 10.
                    spaString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4c4c")), mNikeName[0].length() + 4, mNikeName[0].length() + 4 + mBackAmount[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The first entry is set without animation and matches count = 0.
                    ts_notification.setCurrentText(spaString);
                    // Starts the rotation; from then on the handler reschedules itself.
                    handler.sendEmptyMessageDelayed(NEXT, 5000);//5秒后重新执行
                    rl_notification.setVisibility(View.VISIBLE);
                } else {
                    rl_notification.setVisibility(View.GONE);
                }
            }

            // On failure the bar keeps its layout visibility and no rotation is scheduled.
            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    private void initView() {
        banners = (LMBanners) findViewById(R.id.banners);
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        tv_guess_gold_num = (TextView) findViewById(R.id.tv_guess_gold_num);
        tv_recharge = (TextView) findViewById(R.id.tv_recharge);
        tv_record = (TextView) findViewById(R.id.tv_record);
        tv_property = (TextView) findViewById(R.id.tv_property);
        iv_football_guess = (ImageView) findViewById(R.id.iv_football_guess);
        iv_gold_guess = (ImageView) findViewById(R.id.iv_gold_guess);
        iv_guess_suggest = (ImageView) findViewById(R.id.iv_guess_suggest);
        rl_ranking = (RelativeLayout) findViewById(R.id.rl_ranking);
        backLinLay = (LinearLayout) findViewById(R.id.layout_top_left);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        ts_notification = (TextSwitcher) findViewById(R.id.ts_notification);
        rl_notification = (RelativeLayout) findViewById(R.id.rl_notification);
        layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);

        // The spinner is turned off only by initGuessMoney's callback, on success or on error.
        swipeRefresh.setRefreshing(true);
        tvTopLogo.setText("竞猜");
        // The switcher alternates between views made here. They are single-line with an end
        // ellipsis, so a long nickname is cut off instead of wrapping.
        ts_notification.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(GuessActivity.this);
                textView.setTextSize(14);// 设置文本大小
                textView.setLines(1);// 设置文本只显示1行
                textView.setGravity(Gravity.CENTER_VERTICAL);//设置文本重心位置
                textView.setEllipsize(TextUtils.TruncateAt.END);// 为文本设置...
                return textView;
            }
        });
        // 设置动画效果
        ts_notification.setInAnimation(this, R.anim.text_switcher_in);
        ts_notification.setOutAnimation(this, R.anim.text_switcher_out);
    }


    private void setListener() {
        SystemBarHelper.immersiveStatusBar(this, 0f);
        backLinLay.setOnClickListener(this);
        tv_recharge.setOnClickListener(this);
        tv_record.setOnClickListener(this);
        tv_property.setOnClickListener(this);
        iv_football_guess.setOnClickListener(this);
        iv_gold_guess.setOnClickListener(this);
        iv_guess_suggest.setOnClickListener(this);
        rl_ranking.setOnClickListener(this);
        layout_top_right.setOnClickListener(this);
        // Reloads banners and balance but not the ticker, and tells both recommendation fragments
        // to reload.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initHeadData();
                initGuessMoney();
                EventPost.post(EventType.REFRESH, JzRecomdFragment.class, GzRecomdFragment.class);
            }
        });

    }

    private List<TTNews> headDataList;
    /**
     * titleList, urlImgList and contentList are parallel to headDataList. All three are rebuilt on
     * every banner response.
     */
    private List<String> titleList = new ArrayList<>();
    private List<String> urlImgList = new ArrayList<>();
    private List<String> contentList = new ArrayList<>();

    private void initHeadData() {
        String url = UrlManager.get_handle_lot();
        NetworkUtils.getInstance().get(url, new CustomCallback() {

            @Override
            public void success(Call call, String result) {
                initHeadDataSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    /**
     * Stops the banner timer before swapping data. It clears the lists so that a refresh replaces
     * the old entries instead of adding to them.
     */
    private void initHeadDataSuccess(String result) {
        banners.clearImageTimerTask();
        headDataList = JsonParserUtils.getHeaderListDatas(result, true);
        titleList.clear();
        urlImgList.clear();
        contentList.clear();
        if (headDataList != null && headDataList.size() > 0) {
            for (int i = 0; i < headDataList.size(); i++) {
                // Items of type "10" show their full title; all other items show the short title.
                if ("10".equals(headDataList.get(i).type)) {
                    titleList.add(headDataList.get(i).title);
                } else {
                    titleList.add(headDataList.get(i).shorttitle);
                }
                urlImgList.add(headDataList.get(i).imgurl);
                contentList.add(headDataList.get(i).detailurl);
            }
            banners.setAdapter(new BannersImgAdapter(this, headDataList, contentList, 0), urlImgList, titleList, swipeRefresh);
            banners.setAutoPlay(true);
            banners.setVertical(false);
            // The slide animation takes 222 ms, and each page stays for 5000 ms (set below).
            banners.setScrollDurtion(222);
            banners.setCanLoop(true);
            banners.hideIndicatorLayout();
            banners.setIndicatorWidth(5);
            banners.setHoriZontalTransitionEffect(TransitionEffect.Default);//动画效果
            banners.setDurtion(5000);//页面停留的时间间隔
            banners.setTitleHeight(61);
            banners.setVisibility(View.VISIBLE);
        } else {
            // An empty or unparsable reply hides the carousel.
            banners.setVisibility(View.GONE);
        }

    }

    /**
     * A logged-out user sends an empty userId parameter.
     */
    private void initGuessMoney() {
        String guessRankingUrl;
        if (SPUtils.getInstance().isLogin()) {
            guessRankingUrl = UrlManager.get_footOdds_findUserGuessBill() + "?userId=" + SPUtils.getInstance().getUid();
        } else {
            guessRankingUrl = UrlManager.get_footOdds_findUserGuessBill() + "?userId=";
        }

        NetworkUtils.getInstance().get(guessRankingUrl, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                // Stops the spinner before parsing, so it ends even if the reply is not a success.
                swipeRefresh.setRefreshing(false);
                GuessBillAmount amount = JsonParserUtils.paserGuessBill(result);
                // The label changes only for a "success" reply.
                if ("success".equals(amount.getType())) {
                    if (amount.getContent() != null) {
                        amountMoney = amount.getContent().getAmountMoney();
                    }
                    tv_guess_gold_num.setText("" + amountMoney);
                }
            }

            @Override
            public void error(Call call, IOException e) {
                swipeRefresh.setRefreshing(false);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The banners auto-scroll only while the screen is in the foreground.
        banners.startImageTimerTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        banners.stopImageTimerTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes the pending NEXT message so the ticker stops touching views after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        banners.clearImageTimerTask();
    }

    /**
     * After any login variant or a REFRESH event, reloads banners and balance. It forwards REFRESH
     * only to GzRecomdFragment, while pull-to-refresh notifies both fragments.
     */
    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_SINA:
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_SUCCESS:
            case REFRESH:
                initHeadData();
                initGuessMoney();
                EventPost.post(EventType.REFRESH, GzRecomdFragment.class);
                break;
        }
    }

    /**
     * Balance, recharge and record need a logged-in user; without one, the login screen opens
     * instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_football_guess:
                Intent intent = new Intent(GuessActivity.this, GuessBallActivity.class);
                intent.putExtra("titleName", "足球竞猜");
                startActivity(intent);
                break;
            case R.id.iv_gold_guess:
                startActivity(GuessPagerActivity.class);
                break;
            case R.id.iv_guess_suggest:
                //竞猜推荐
                TTVedioActivity.toTTVedioActivity(this, "竞猜推荐", false, UrlManager.get_special_area());
                break;
            case R.id.layout_top_left:
                finish();
                break;
            case R.id.layout_top_right:
                Intent intent2 = new Intent(GuessActivity.this, NewsDetailActivity.class);
                intent2.putExtra("jump_id", 57455);
                startActivity(intent2);
                break;
            case R.id.tv_property:
                if (SPUtils.getInstance().isLogin()) {
                    startActivity(MyGuessBillActivity.class);
                } else {
                    startActivity(RegisterOrLoginActivity.class);
                }

                break;
            case R.id.tv_recharge:
                if (SPUtils.getInstance().isLogin()) {
                    startActivity(TBillToGuessBillActivity.class);
                } else {
                    startActivity(RegisterOrLoginActivity.class);
                }
                break;
            case R.id.tv_record:
                if (SPUtils.getInstance().isLogin()) {
                    // The record screen receives the current uid as "userId".
                    Intent intent3=new Intent(GuessActivity.this,GuessNewRecordActivity.class);
                    intent3.putExtra("userId",SPUtils.getInstance().getUid());
                    startActivity(intent3);
                } else {
                    startActivity(RegisterOrLoginActivity.class);
                }
                break;
            case R.id.rl_ranking:
                startActivity(GuessRankingActivity.class);
                break;
        }
    }

    /**
     * Index of the ticker entry currently shown. It starts at 0 to match the first entry set in
     * initGuessNotifition.
     */
    private int count = 0;

    /**
     * Shows the next winner every 5 seconds in an endless loop while the activity lives.
     */
    private class TextSwitcherHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NEXT:
                    // Wraps to the first entry. With 3 entries, count goes 0→1→2→0; with 1 entry,
                    // it stays at 0.
                    if (count >= mNikeName.length - 1) {
                        count = 0;
                    } else {
                        count++;
                    }
                    SpannableString spaString = new SpannableString("恭喜" + mNikeName[count] + "获得" + mBackAmount[count] + "竞猜币");
                    spaString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4c4c")), mNikeName[count].length() + 4, mNikeName[GuessActivity.this.count].length() + 4 + mBackAmount[count].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // setText, unlike setCurrentText, plays the in/out animations set in initView.
                    ts_notification.setText(spaString);
                    // Clearing first keeps at most one NEXT message queued, so the rotation never
                    // runs faster than 5 seconds.
                    handler.removeMessages(NEXT);
                    handler.sendEmptyMessageDelayed(NEXT, 5000);
                    break;
            }
        }
    }
}
