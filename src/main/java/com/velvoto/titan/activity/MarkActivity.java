/*
 * A rating screen: the user picks a score with five star images, types an optional comment and
 * publishes it for the article whose id arrives in a NOTIFY_INIT event. Every click goes through
 * onClick, which tracks repeat clicks on the same view in click_count and then calls
 * change_stars_score. That method redraws the stars and turns the star index and click_count into
 * a 0 to 10 score and a label. publish() posts the score and comment. A successful post or the
 * close button both leave through onBackPressed, which notifies NewsDetailActivity with
 * MARK_TYPE_CHANGE.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.umeng.analytics.MobclickAgent;

public class MarkActivity extends BaseNonPercentActivity implements View.OnClickListener {
    /**
     * These are the values click_count takes: 2 draws the clicked star full and adds 2 points, 1
     * draws it half and adds 1, 0 leaves it empty and adds nothing.
     */
    private static final int STARS_COLLECT = 0;
    private static final int STARS_COLLECTED = 2;
    private static final int STARS_COLLECTED_HALF = 1;
    /**
     * Set only by the NOTIFY_INIT event and sent as news_id by publish(); it stays null until that
     * event arrives.
     */
    private String news_id ;
    private boolean isNight;
    private LinearLayout layout_bg;
    private RelativeLayout layout_mark;
    private EditText et_evaluate;
    private TextView tv_top_tag;
    private TextView tv_live;
    private TextView tv_publish;
    private TextView tv_close;
    private TextView tv_score;
    private ImageView iv_stars_1;
    private ImageView iv_stars_2;
    private ImageView iv_stars_3;
    private ImageView iv_stars_4;
    private ImageView iv_stars_5;
    private ImageView iv_line;
    private ImageView iv_line2;
    private ImageView iv_line3;
    /**
     * Score sent to the server; each star click rewrites it as stars_score * 2 + click_count,
     * giving 1 to 10.
     */
    private int click_stars_score = 10;
    /**
     * State of the last clicked star, one of the STARS_ values, moved by onClick before
     * change_stars_score reads it.
     */
    private int click_count;
    /**
     * Id of the last clicked view, which onClick compares to tell a repeat click from a click on a
     * different view.
     */
    private int click_stars_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark);
        try {
            // If view binding throws, the trace is printed and setup still goes on to init() and
            // setListener().
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking is keyed by the simple class name, and onPause ends the same page
        // name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init(){
        // 发布 waits for a star to be chosen (change_stars_score enables it)
        tv_publish.setEnabled(false);
    }

    private void setListener() {
        tv_close.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        iv_stars_1.setOnClickListener(this);
        iv_stars_2.setOnClickListener(this);
        iv_stars_3.setOnClickListener(this);
        iv_stars_4.setOnClickListener(this);
        iv_stars_5.setOnClickListener(this);
    }
    private void publish() {
        // Posts to the score-add path under the base URL from the app's init data. The trailing
        // arguments are name/value pairs: the article id, the uid passed through
        // SecurityUtil.encryptByteDES, the score as text and the comment box contents.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getScore_add(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        // back to the article, which reloads on MARK_TYPE_CHANGE
                        onBackPressed();
                    }

                    // On failure nothing changes, so the screen stays open with the chosen stars
                    // and text for another try.
                    @Override
                    public void failed() {
                    }
                }, "news_id", news_id, "userid", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()),
                "score", String.valueOf(click_stars_score), "comment", et_evaluate.getText().toString());
    }

    /**
     * Redraws all five stars for a click on star index stars_score (0 to 4) and refreshes both
     * labels. Stars before the clicked one are full, stars after it are empty, and the clicked one
     * follows click_count.
     */
    private void change_stars_score(int stars_score) {
        tv_publish.setEnabled(true);
        tv_publish.setTextColor(getResources().getColor(R.color.ttplus_red));
        // The first star cannot be emptied: when click_count has cycled down to 0, it is put back
        // to full, so this star scores 2 or 1.
        if (stars_score == 0 && click_count < 1) {
            click_count = STARS_COLLECTED;
        }
        // click_count decides whether the clicked star is full, half or empty
        iv_stars_1.setImageResource(stars_score > 0 || click_count == STARS_COLLECTED
                ? R.mipmap.mark_collected : R.mipmap.mark_collected_half);
        // Stars 2 to 5 follow the same rule: star k is empty when stars_score < k-1, follows
        // click_count when stars_score == k-1, and is full otherwise.
        iv_stars_2.setImageResource(stars_score < 1 ? R.mipmap.mark_collect
                : stars_score == 1
                ? (click_count == STARS_COLLECTED ? R.mipmap.mark_collected
                : (click_count == STARS_COLLECTED_HALF
                ? R.mipmap.mark_collected_half : R.mipmap.mark_collect))
                : R.mipmap.mark_collected);

        iv_stars_3.setImageResource(stars_score < 2 ? R.mipmap.mark_collect
                : stars_score == 2
                ? (click_count == STARS_COLLECTED ? R.mipmap.mark_collected
                : (click_count == STARS_COLLECTED_HALF
                ? R.mipmap.mark_collected_half : R.mipmap.mark_collect))
                : R.mipmap.mark_collected);
        iv_stars_4.setImageResource(stars_score < 3 ? R.mipmap.mark_collect
                : stars_score == 3
                ? (click_count == STARS_COLLECTED ? R.mipmap.mark_collected
                : (click_count == STARS_COLLECTED_HALF
                ? R.mipmap.mark_collected_half : R.mipmap.mark_collect))
                : R.mipmap.mark_collected);
        iv_stars_5.setImageResource(stars_score < 4 ? R.mipmap.mark_collect
                : stars_score == 4
                ? (click_count == STARS_COLLECTED ? R.mipmap.mark_collected
                : (click_count == STARS_COLLECTED_HALF
                ? R.mipmap.mark_collected_half : R.mipmap.mark_collect))
                : R.mipmap.mark_collected);
        // Example for star 4 (stars_score 3): the first click gives 3*2+2 = 8, the second 7 with a
        // half star, and the third 6 with star 4 empty.
        click_stars_score = stars_score * 2 + click_count;
        tv_score.setText(click_stars_score + "分");
        // The label comes from the same score, so 8 and 7 share one label and 6 gets the next one
        // down.
        tv_live.setText(getLive(click_stars_score));
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        // Only NOTIFY_INIT is handled; it carries the article id under the key news_id.
        switch (msg.getType()) {
            case NOTIFY_INIT:
                news_id = (String) msg.getData("news_id");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks on the same view cycle click_count 2 -> 1 -> 0 -> 2
        if (click_stars_id != v.getId()) {
            click_count = STARS_COLLECTED;
        } else {
            click_count--;
            if (click_count < 0) click_count = STARS_COLLECTED;
        }
        click_stars_id = v.getId();
        switch (v.getId()) {
            case R.id.tv_close:
                onBackPressed();
                break;
            case R.id.tv_publish:
                publish();
                break;
            case R.id.iv_stars_1:
                change_stars_score(0);
                break;
            case R.id.iv_stars_2:
                change_stars_score(1);
                break;
            case R.id.iv_stars_3:
                change_stars_score(2);
                break;
            case R.id.iv_stars_4:
                change_stars_score(3);
                break;
            case R.id.iv_stars_5:
                change_stars_score(4);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        HideSoftInputUtils.hideSoftInput(this);
        // The event is posted before super.onBackPressed() finishes the screen; both the close
        // button and a successful publish come through this path.
        EventPost.post(EventType.MARK_TYPE_CHANGE, NewsDetailActivity.class);
        super.onBackPressed();
    }

    /**
     * Maps the 0 to 10 score to a label: 0 to 2 gives "很差", 3 to 4 "一般", 5 to 6 "不错", 7 to 8 "很好",
     * and 9, 10 or any other value "佳作".
     */
    private String getLive(int click_stars_score) {
        String live;
        switch (click_stars_score) {
            case 0:
            case 1:
            case 2:
                live = "很差";
                break;
            case 3:
            case 4:
                live = "一般";
                break;
            case 5:
            case 6:
                live = "不错";
                break;
            case 7:
            case 8:
                live = "很好";
                break;
            default:
                live = "佳作";
                break;
        }
        return live;
    }
}
