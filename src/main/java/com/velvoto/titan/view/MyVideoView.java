/*
 * onMeasure ignores the video's dimensions. getDefaultSize with a minimum of 0 returns the spec's
 * size for EXACTLY and AT_MOST, and 0 for UNSPECIFIED.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills the size its layout gives it instead of keeping the video's aspect ratio,
 * so the player can be switched between the 16:9 box and full screen by its layout params.
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
