/*
 * Shows one guess record: its title, the chosen option, the odds, and an outcome panel chosen by
 * the result code. The screen starts with its content and tv_guess hidden. All data arrives in a
 * NOTIFY_INIT event, whose handler copies it into fields and then calls init to fill and reveal
 * the views. The view fields get no assignment in this class, so they depend on
 * InitViewByIdUtils.init in onCreate.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.ImageLoaderUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.fenvilor.mylibrary.utils.DensityUtils;
import com.fenvilor.mylibrary.utils.InitViewByIdUtils;
import com.fenvilor.mylibrary.utils.MathUtils;

public class GuessDetailActivity extends BaseActivity {
    private View layout_top_left, layout_background, layout_content;
    private TextView tv_top_logo, tv_title, tv_selected, tv_odds, tv_result, tv_share, tv_guess;
    private TextView tv_state;
    private ImageView iv_user_icon, iv_state, iv_line;

    private int choiceId;
    private double odds;
    private int amount;
    private int result;
    private int returnAmount;
    private long createTime;
    private String title;
    private String optionName;
    private String icon;
    private int guessId;
    /**
     * Defaults to true, but the NOTIFY_INIT handler overwrites it before init reads it.
     */
    private boolean is_me = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_detail);
        try {
            // Nothing else in this class assigns the view fields, so every view used below depends
            // on this call; if it throws, the error is only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both stay hidden until init runs with event data, so the half-filled layout is not
        // shown.
        tv_guess.setVisibility(View.GONE);
        layout_content.setVisibility(View.GONE);
        initHeaderLayout();
        setListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Fills the views from the fields set in onNotifyThisClass, so it must run only after they are
     * set; it ends by making the content visible.
     */
    private void init() {
        this.MIUISetStatusBarLightMode(true);

        // The user's own record takes the avatar from the stored head-image URL and shows
        // tv_guess. For anyone else the icon is loaded only when it starts with http; otherwise
        // the layout's default image stays.
        if (is_me) {
            ImageLoaderUtils.getInstance().getImageLoader().displayImage(SPUtils.getInstance().getHeadImgUrl(), iv_user_icon, ImageLoaderUtils.getInstance()
                    .getDio_circle(R.mipmap.user_default_icon, 300));
            tv_guess.setVisibility(View.VISIBLE);
        } else {
            if (icon != null && icon.startsWith("http")) {
                ImageLoaderUtils.getInstance().getImageLoader().displayImage(icon, iv_user_icon, ImageLoaderUtils.getInstance()
                        .getDio_circle
                                (R.mipmap.user_default_icon, 300));
            }
        }

        tv_title.setText(title);
        tv_selected.setText(optionName);
        tv_odds.setText("赔率 " + MathUtils.getDouble(odds, "#.00"));
        // Result codes 0 to 3 pick the background colour, the headline verb, the state text and
        // the icon. Only code 2 reports returnAmount; the others report amount. Any other code
        // leaves those views as laid out but still reveals the content.
        switch (result) {
            case 0:  //竞猜中
                layout_background.setBackgroundColor(getResources().getColor(R.color.color_324663));
                setTvResultText("投入");
                tv_result.setText("投入" + amount + "金币");
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("正在静静的等候开奖");
                iv_state.setImageResource(R.mipmap.wait_tips);
                break;
            case 1:   //未中奖
                layout_background.setBackgroundColor(getResources().getColor(R.color.color_324663));
                tv_result.setText("损失" + amount + "金币");
                setTvResultText("损失");
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("一念之差，就这么猜错了...");
                iv_state.setImageResource(R.mipmap.lost_tips);
                break;
            case 2:  //已中奖
                setTvResultText("赢得");
                tv_result.setText("赢得" + returnAmount + "金币");
                layout_background.setBackgroundColor(getResources().getColor(R.color.guess_red));
                tv_state.setVisibility(View.GONE);
                iv_state.setImageResource(R.mipmap.win_tips);
                break;
            case 3:  //已返还
                layout_background.setBackgroundColor(getResources().getColor(R.color.color_324663));
                setTvResultText("返回");
                tv_result.setText("返回" + amount + "金币");
                tv_state.setVisibility(View.GONE);
                iv_state.setImageResource(R.mipmap.return_tips);
                break;
            default:
                break;
        }
        layout_content.setVisibility(View.VISIBLE);
    }

    private void initHeaderLayout() {
        tv_top_logo.setText("竞猜");
    }

    private void setListener() {
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuessDetailActivity.this.finish();
            }
        });

        // Posts FINISH to GuessRecordActivity before closing itself, so that screen gets the event
        // as well.
        tv_guess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventPost.post(EventType.FINISH, GuessRecordActivity.class);
                GuessDetailActivity.this.finish();
            }
        });
    }

    /**
     * Builds the headline with mixed sizes: the first two characters and the trailing 金币 at 14dp,
     * and the amount digits at 20dp. The offsets assume front is exactly two characters, as every
     * caller passes. Example: front 投入 with amount 150 gives 投入150金币, with spans 0–2 at 14dp, 2–5
     * at 20dp and 5–7 at 14dp.
     */
    private void setTvResultText(String front) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(front);
        ssb.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(14f)), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        String s = amount + "";
        ssb.append(s);
        ssb.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(20f)), 2, s.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.append("金币");
        ssb.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(14f)), s.length() + 2, s.length() + 2 + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_result.setText(ssb);

    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        switch (bean.getType()) {
            case NOTIFY_INIT:
                // Each value is cast to its wrapper type and unboxed, so the sender must supply
                // every key with exactly these types (int, double, long, String, boolean); a
                // different boxed type throws ClassCastException.
                guessId = (int) bean.getData("guessId");
                choiceId = (int) bean.getData("choiceId");
                odds = (double) bean.getData("odds");
                amount = (int) bean.getData("amount");
                result = (int) bean.getData("result");
                returnAmount = (int) bean.getData("returnAmount");
                createTime = (long) bean.getData("createTime");
                title = (String) bean.getData("title");
                optionName = (String) bean.getData("optionName");
                icon = (String) bean.getData("icon");
                is_me = (boolean) bean.getData("is_me");
                // init runs only after every field above is assigned, because it reads them all.
                init();
                break;
            default:
                break;

        }
    }
}
