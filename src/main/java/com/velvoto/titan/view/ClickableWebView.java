/*
 * Web view that reports a quick tap as a click and tells a listener whenever it has been measured
 * or drawn. Touch events go to the base view first. ACTION_DOWN records the time and position, and
 * ACTION_UP compares against them to decide whether to call performClick. The content height is
 * cached after its first non-zero reading.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Calendar;

public class ClickableWebView extends MyWebView {
    /**
     * Upper bound in milliseconds between down and up for a touch to count as a tap; a touch held
     * 200 ms or more is never a click.
     */
    private static final int MAX_CLICK_DURATION = 200;
    private long startClickTime;
    private float old_x, old_y;
    private WebViewListener mListener = null;
    /**
     * Zero means not yet read. Any other value is returned as is, so later content changes are not
     * picked up.
     */
    int ContentHeight = 0;

    public ClickableWebView(Context context) {
        super(context);
    }

    public ClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startClickTime = Calendar.getInstance().getTimeInMillis();
                old_x = event.getX();
                old_y = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                if (clickDuration < MAX_CLICK_DURATION) {
                    //click event has occurred
                    float new_x = Math.abs(event.getX() - old_x);
                    float new_y = Math.abs(event.getY() - old_y);

                    // Both axes must move less than 10 px; for example, a 12 px horizontal drift
                    // within 100 ms is not a click.
                    if (new_x < 10 && new_y < 10) {
                        super.performClick();
                    }
                }
                break;
        }
        // Always reports the event as consumed, even when no click fires.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mListener != null) {
            mListener.onWebViewMeasureFinish();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mListener != null) {
            mListener.onWebViewDrawFinish();
        }
    }

    @Override
    public int getContentHeight() {
        // While the scroll range is still 0, it is recomputed on every call; the first non-zero
        // result is kept for good.
        if (ContentHeight == 0) {
            ContentHeight = computeVerticalScrollRange();
        }
        return ContentHeight;
    }

    public void setWebVieListener(WebViewListener listener) {
        mListener = listener;
    }

    public static interface WebViewListener {
        public void onWebViewMeasureFinish();

        public void onWebViewDrawFinish();
    }
}
