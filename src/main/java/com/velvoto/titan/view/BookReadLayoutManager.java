/*
 * Linear layout manager for a reading list that can switch vertical scrolling on and off at run
 * time and shortens the timing of long smooth scrolls. The isScrollEnabled flag is set by the
 * constructors or setScrollEnabled and is read on every canScrollVertically call.
 * smoothScrollToPosition builds a fresh scroller for each request.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class BookReadLayoutManager extends LinearLayoutManager {
    /**
     * Public and mutable, so a write through the field or through setScrollEnabled takes effect at
     * the next canScrollVertically call.
     */
    public boolean isScrollEnabled = true;

    public BookReadLayoutManager(Context context, int orientation, boolean reverseLayout, boolean isScrollEnabled) {
        super(context, orientation, reverseLayout);
        this.isScrollEnabled = isScrollEnabled;
    }

    public BookReadLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean isScrollEnabled) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.isScrollEnabled = isScrollEnabled;
    }

    public BookReadLayoutManager(Context context, boolean isScrollEnabled) {
        super(context);
        this.isScrollEnabled = isScrollEnabled;
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Vertical scrolling needs both the flag and the base class check, so a horizontal manager
     * never scrolls vertically, whatever the flag says.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Time is computed for a clamped distance: exactly 10000 px is timed as 2500 * 4 /
                // 3 = 3333 px in integer math, and anything above 10000 px is timed as 5000 px.
                // Shorter distances pass through unchanged.
                if (dx == 10000) {
                    dx = 2500 * 4 / 3;
                } else if (dx > 10000) {
                    dx = 5000;
                }
                return super.calculateTimeForScrolling(dx);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
