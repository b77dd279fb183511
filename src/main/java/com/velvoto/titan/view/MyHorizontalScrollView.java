/*
 * Passes each scroll offset change, new and old, to one listener after the base class has handled
 * it. The listener is given the view itself, so one listener shared by two views can tell which
 * one moved.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports each scroll change, so two of them can be kept in step.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private ScrollViewListener scrollViewListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null stops reporting.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Base handling runs first, so the scroll position is already updated when the listener
        // runs.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(HorizontalScrollView horizontalScrollView, int x, int y, int oldX, int oldY);
    }
}
