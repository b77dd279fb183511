/*
 * Shows the details of one guess record. onCreate binds the views and hides both the content and
 * the tv_guess button; nothing is filled in until a NOTIFY_INIT event supplies the record fields,
 * which init() then renders. The result code chooses the background colour, the summary in
 * tv_result, the status line and the status icon. tv_guess closes both this screen and
 * GuessRecordActivity by posting FINISH to it.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

public class GuessResultActivity extends BaseNonPercentActivity {
    private int guessId, choiceId, amount, result, returnAmount;//0投入  1亏损  2赢得 3返回
    private String title, optionName, icon;
    private double odds;
    private long createTime;
    private View layout_background, layout_top_left, layout_content;
    private ImageView iv_line, iv_user_icon, iv_state;
    private TextView tv_share, tv_top_logo, tv_title, tv_selected, tv_odds, tv_result, tv_guess, tv_state;
    private boolean is_me = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_detail);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both stay hidden until init() runs; init() shows tv_guess again only for the user's own
        // records.
        tv_guess.setVisibility(View.GONE);
        layout_content.setVisibility(View.GONE);
        initHeaderLayout();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init() {
        if (is_me) {
            GlideUtils.loadCircleImageView(this, SPUtils.getInstance().getHeadImgUrl(), iv_user_icon);
            tv_guess.setVisibility(View.VISIBLE);
        } else {
            // Another user's icon is loaded only when it is non-null and starts with "http";
            // otherwise the image from the layout stays.
            if (icon != null && icon.startsWith("http")) {
                GlideUtils.loadCircleImageView(this, icon, iv_user_icon);
            }
        }
        tv_title.setText(title);
        tv_selected.setText(optionName);
        // odds is formatted with the pattern "#.00", i.e. two decimal places.
        tv_odds.setText("赔率 " + MathUtils.getDouble(odds, "#.00"));
        // A result outside 0 to 3 matches no case, so colours, summary and icon stay as the layout
        // set them, but the content is still shown.
        switch (result) {
            case 0:
                layout_background.setBackgroundColor(getResources().getColor(R.color.color_324663));
                // tv_result is written twice in each case and the later write stays. In cases 0, 2
                // and 3 that is the plain text; in case 1 it is the styled text built from amount.
                setTvResultText("投入");
                tv_result.setText("投入" + amount + "金币");
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("正在静静的等候开奖");
                iv_state.setImageResource(R.mipmap.wait_tips);
                break;
            case 1:
                layout_background.setBackgroundColor(getResources().getColor(R.color.color_324663));
                tv_result.setText("损失" + amount + "金币");
                setTvResultText("损失");
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("一念之差，就这么猜错了...");
                iv_state.setImageResource(R.mipmap.lost_tips);
                break;
            case 2:
                setTvResultText("赢得");
                // Only this case shows returnAmount instead of amount.
                tv_result.setText("赢得" + returnAmount + "金币");
                layout_background.setBackgroundColor(getResources().getColor(R.color.guess_red));
                tv_state.setVisibility(View.GONE);
                iv_state.setImageResource(R.mipmap.win_tips);
                break;
            case 3:
                layout_background.setBackgroundColor(getResources().getColor(R.color.color_324663));
                setTvResultText("返回");
                tv_result.setText("返回" + amount + "金币");
                tv_state.setVisibility(View.GONE);
                iv_state.setImageResource(R.mipmap.return_tips);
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
            public void onClick(View v) {
                finish();
            }
        });
        tv_guess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FINISH reaches GuessRecordActivity, whose handler calls finish(), and then this
                // screen closes as well.
                EventPost.post(EventType.FINISH, GuessRecordActivity.class);
                finish();
            }
        });
    }

    /**
     * Builds a label in three sizes: 14dp, 20dp and 14dp. The fixed offsets assume msg and the
     * unit each have exactly two characters. With amount 150, the spans cover [0,2), [2,5) and
     * [5,7). The number always comes from amount, never from returnAmount.
     */
    private void setTvResultText(String msg) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(msg);
        builder.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(14)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        String msg_1 = amount + "";
        builder.append(msg_1);
        builder.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(20)), 2, msg_1.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append("金币");
        builder.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(14)), msg_1.length() + 2, msg_1.length() + 2 + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_result.setText(builder);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case NOTIFY_INIT:
                // Each cast unboxes a stored value, so every key must be present with the matching
                // boxed type or this throws; GuessRecordActivity supplies all of these keys.
                guessId = (int) message.getData("guessId");
                choiceId = (int) message.getData("choiceId");
                odds = (double) message.getData("odds");
                amount = (int) message.getData("amount");
                result = (int) message.getData("result");
                returnAmount = (int) message.getData("returnAmount");
                createTime = (long) message.getData("createTime");
                title = (String) message.getData("title");
                optionName = (String) message.getData("optionName");
                icon = (String) message.getData("icon");
                is_me = (boolean) message.getData("is_me");
                init();
                break;
        }
    }
}
