/*
 * Forwards only the new vertical offset of each scroll to one listener; horizontal and old offsets
 * are dropped. A new listener replaces the old one, and null turns reporting off.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position on every scroll change.
 */
public class CustomSlidingListenerScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public CustomSlidingListenerScrollView(Context context) {
        super(context);
    }

    public CustomSlidingListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlidingListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Base handling runs first, so the listener is told after the view has updated.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
