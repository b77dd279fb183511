/*
 * Loading indicator with two counter-rotating rings, a logo, one text line used for both
 * percentages and messages, and an underlined exit link. LoadingActivity drives it.
 * showLoadingAnimation starts the rings. setLoadingProgress and setTips write to the same
 * TextView, so the latest call wins. showFailure stops the rings and swaps in a failure image
 * before a retry tip is set. initViews runs from the base constructor, so the animations exist
 * before any public method is called.
 */
package com.quavatro.ingkee.sdk.plugin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavatro.ingkee.sdk.plugin.R;

public class InkeSdkLoadingView extends CustomBaseViewRelative implements View.OnClickListener {

    /**Loading背景View**/
    private View loadingContainer;
    /**动画效果View**/
    private View animationView;
    /**logo **/
    private ImageView logoView;
    /**逆时针旋转的图片**/
    private ImageView ccwView;
    /**顺时针旋转的图片**/
    private ImageView cwView;
    /**ccwAnimation **/
    private RotateAnimation ccwAnimation;
    /**cwAnimation **/
    private RotateAnimation cwAnimation;
    /**进度条**/
    private TextView progressText;
    /**退出房间**/
    private TextView exitText;

    public InkeSdkLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_inkesdk;
    }

    @Override
    protected void initViews() {
        loadingContainer = findViewById(R.id.loading);
        animationView = findViewById(R.id.loading_animation);
        logoView = (ImageView) findViewById(R.id.loading_logo);
        ccwView = (ImageView) findViewById(R.id.loading_ccw);
        cwView = (ImageView) findViewById(R.id.loading_cw);

        // Giving the container a listener makes it clickable, so taps on the loading area are
        // consumed here; onClick acts on no id but the exit link.
        loadingContainer.setOnClickListener(this);

        progressText = (TextView) findViewById(R.id.loading_progress);
        exitText = (TextView) findViewById(R.id.loading_exit);
        exitText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        exitText.setOnClickListener(this);

        initAnimations();
    }

    /**
     * Both rotate about the view's own centre (0.5 of width and height), at constant speed and
     * without end. The 360-to-0 ring turns anticlockwise once per 2000 ms and the other clockwise
     * once per 1500 ms, so they drift against each other.
     */
    private void initAnimations() {
        LinearInterpolator lin = new LinearInterpolator();
        ccwAnimation = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ccwAnimation.setDuration(2000);
        ccwAnimation.setInterpolator(lin);
        ccwAnimation.setRepeatCount(Animation.INFINITE);

        cwAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        cwAnimation.setDuration(1500);
        cwAnimation.setInterpolator(lin);
        cwAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Restarts both rotations and resets the logo image, so it also brings the view back from
     * showFailure.
     */
    public void showLoadingAnimation() {
        animationView.setVisibility(VISIBLE);
        ccwView.setVisibility(VISIBLE);
        cwView.setVisibility(VISIBLE);

        ccwView.startAnimation(ccwAnimation);
        cwView.startAnimation(cwAnimation);
        logoView.setImageResource(R.drawable.loading_logo);
    }


    public void setTips (String tips) {
        showTipsWithAction(tips, null);
    }

    /**
     * A null or empty tip changes nothing. A null listener leaves any earlier listener attached,
     * so a retry handler set on failure stays active after a later setTips.
     */
    public void showTipsWithAction (String tips, View.OnClickListener clickListener) {
        if (!TextUtils.isEmpty(tips)) {
            progressText.setText(tips);
            if (clickListener != null) {
                progressText.setOnClickListener(clickListener);
            }
        }
    }
    /**
     * Negative values hide the text. Other values only set it, for example 36 shows "36 %", and do
     * not make hidden text visible again.
     */
    public void setLoadingProgress (int progress) {
        //小于0的时候,隐藏
        if (progress < 0) {
            progressText.setVisibility(GONE);
        } else {
            progressText.setText(String.valueOf(progress) + " %");
        }
    }

    /**
     * Cancels both rotations and hides animationView; the failure drawable replaces the logo until
     * showLoadingAnimation sets it back.
     */
    public void showFailure() {
        ccwAnimation.cancel();
        cwAnimation.cancel();
        animationView.setVisibility(GONE);
        logoView.setImageResource(R.drawable.loading_failure);
    }

    @Override
    public void onClick(View v) {
        // Same Activity cast as the no-network view: the hosting context must be an Activity.
        if(v.getId() == R.id.loading_exit) {
            ((Activity) getContext()).finish();
        }
    }
}
