/*
 * Keeps a horizontal list from losing its touches to a vertically scrolling parent. Every gesture
 * starts with the parent barred from intercepting, and the bar is lifted only when a move shows
 * more vertical than horizontal travel from the saved down point.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal RecyclerView inside a vertical list: once a drag turns out to be sideways it keeps the
 * parent list from taking the gesture.
 */
public class CustomHorizontalRecycleView extends RecyclerView {

    /**
     * Where the current gesture's ACTION_DOWN landed; every later move is compared against this
     * point.
     */
    private float downX;
    private float downY;

    public CustomHorizontalRecycleView(Context context) {
        super(context);
    }

    public CustomHorizontalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claimed before the direction is known, so the parent cannot take the first move.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a down at (100,100) and a move to (110,130) give 30 vertical against 10
                // horizontal, so the parent may take over; a tie keeps it barred.
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
