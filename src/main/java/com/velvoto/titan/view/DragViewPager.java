/*
 * Both of ViewPager's touch entry points sit inside the same guard, so the intercept path and the
 * handling path drop a bad event in the same way. Returning false means the pager neither steals
 * nor consumes that event. Exceptions of any other type still propagate.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the circle image viewer, whose pages are draggable, zoomable {@link DragImageView}s. A
 * pinch can hand the pager a pointer index it no longer has; such a touch is dropped instead of
 * crashing.
 */
public class DragViewPager extends ViewPager {

    public DragViewPager(Context context) {
        super(context);
    }

    public DragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
