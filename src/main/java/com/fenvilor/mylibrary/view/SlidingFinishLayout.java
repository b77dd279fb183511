/*
 * Lets the user swipe a page away to the right, starting from chosen touch views.
 * onInterceptTouchEvent takes over the gesture from the children only for a rightward, mostly
 * horizontal move that began on one of the views passed to setTouchView. onTouchEvent then shifts
 * the content with scrollTo and, on release, starts the Scroller either off the right edge or back
 * to the start. computeScroll replays the Scroller frame by frame. When the slide-out ends, it
 * calls the listener once, or slides back when no listener is set. The shared fields downX, lastX,
 * isSliding and isFinish carry the gesture state between these calls.
 */
package com.fenvilor.mylibrary.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * The root of the library's title layout: a rightward swipe that starts on one of the touch views
 * drags the whole page to the right; let go past a third of the width and the page slides out and
 * the listener is told to finish, else it slides back.
 */
public class SlidingFinishLayout extends RelativeLayout {

    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }

    /**
     * System touch slop in pixels. A drag shorter than this to the right never starts a slide.
     */
    private final int touchSlop;
    private final Scroller scroller;
    /**
     * Stays null until setTouchView is called, and then isOnTouchView always answers false.
     */
    private View[] touchViews;
    private OnSlidingFinishListener onSlidingFinishListener;
    private int downX;
    private int downY;
    private int lastX;
    private boolean isSliding;
    private boolean isFinish;

    public SlidingFinishLayout(Context context) {
        this(context, null);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /** The views on which the swipe may start. */
    public void setTouchView(View... views) {
        this.touchViews = views;
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener onSlidingFinishListener) {
        this.onSlidingFinishListener = onSlidingFinishListener;
    }

    /**
     * Adds this layout's on-screen position to the event point, then tests the point against the
     * global visible rectangle of each non-null, shown touch view.
     */
    private boolean isOnTouchView(MotionEvent ev) {
        if (touchViews == null) {
            return false;
        }
        Rect rect = new Rect();
        int[] self = new int[2];
        getLocationOnScreen(self);
        int x = (int) ev.getX() + self[0];
        int y = (int) ev.getY() + self[1];
        for (View view : touchViews) {
            if (view != null && view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) ev.getX();
                downY = (int) ev.getY();
                isSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) ev.getX() - downX;
                int dy = (int) ev.getY() - downY;
                // Intercepts only a rightward move past the slop that is wider than it is tall and
                // lies on a touch view. With a slop of 8, dx 20 and dy 5 intercept, while dx 20
                // and dy -25 do not. Returning true routes the rest of the gesture to
                // onTouchEvent.
                if (dx > touchSlop && Math.abs(dy) < dx && isOnTouchView(ev)) {
                    isSliding = true;
                    lastX = (int) ev.getX();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) event.getX();
                // Claiming the DOWN on a touch view makes the following MOVE events come to this
                // layout.
                return isOnTouchView(event) || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                if (!isSliding && x - downX > touchSlop) {
                    isSliding = true;
                }
                if (isSliding) {
                    // A finger moving right lowers scrollX, which shifts the content right. For
                    // example, scrollX 0, lastX 100 and x 130 give -30. The min with 0 keeps the
                    // page from moving left of its start.
                    int scrollX = getScrollX() + lastX - x;
                    scrollTo(Math.min(scrollX, 0), 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isSliding) {
                    isSliding = false;
                    // Release point: with a width of 1080 the limit is 360, so a page dragged 400
                    // px slides out and one dragged 300 px slides back.
                    if (-getScrollX() >= getWidth() / 3) {
                        isFinish = true;
                        scrollRight();
                    } else {
                        scrollOrigin();
                        isFinish = false;
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void scrollRight() {
        // Width 1080 and scrollX -400 give delta 680, so the scroll goes by -679 to -1079 over 680
        // ms. The duration in ms equals the distance left in pixels.
        final int delta = getWidth() + getScrollX();
        scroller.startScroll(getScrollX(), 0, -delta + 1, 0, Math.abs(delta));
        postInvalidate();
    }

    private void scrollOrigin() {
        int delta = getScrollX();
        // Scrolls by -scrollX back to 0, taking |scrollX| ms, so a 300 px drag returns in 300 ms.
        scroller.startScroll(getScrollX(), 0, -delta, 0, Math.abs(delta));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Called while drawing. Each postInvalidate asks for the next frame until the Scroller has
        // finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // isFinish is cleared first so the listener fires only once per slide-out. Without a
            // listener the page slides back instead of staying off screen.
            if (scroller.isFinished() && isFinish) {
                isFinish = false;
                if (onSlidingFinishListener != null) {
                    onSlidingFinishListener.onSlidingFinish();
                } else {
                    scrollOrigin();
                }
            }
        }
    }
}
