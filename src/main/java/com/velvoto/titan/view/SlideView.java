/*
 * Lays out a content frame as wide as the row, with the delete holder measured just past its right
 * edge, and reveals the holder by scrolling the whole row left. getScrollX() therefore runs from 0
 * when closed to the holder's width when open. Dragging sets the scroll position directly, while a
 * release and shrink() animate it with a Scroller that computeScroll() steps each frame. lastX and
 * lastY carry the previous event between calls, so the events of one gesture must arrive in order,
 * starting with ACTION_DOWN.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.velvoto.titan.R;

/**
 * List row that slides left to uncover a red "删除" button (the ViewGroup with id {@code holder}).
 * The list passes its touch events in through {@link #onRequireTouchEvent}; on release the row
 * opens if it was dragged past half the button's width, else closes. The listener hears
 * {@link #SLIDE_STATUS_START_SCROLL} when a drag starts and {@link #SLIDE_STATUS_ON} /
 * {@link #SLIDE_STATUS_OFF} when it settles.
 */
public class SlideView extends LinearLayout {

    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    /**
     * Width of the delete holder in dp; at density 3 it is 240 px, so the row is fully open at
     * scroll 240.
     */
    private static final int HOLDER_WIDTH_DP = 80;

    private final Scroller scroller;
    private final FrameLayout viewContent;
    private final int holderWidth;
    private OnSlideListener onSlideListener;
    private int lastX;
    private int lastY;
    private boolean dragging;

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        holderWidth = (int) (HOLDER_WIDTH_DP * getResources().getDisplayMetrics().density);
        viewContent = new FrameLayout(context);
        // The width and weight set here are overwritten on every measure pass.
        addView(viewContent, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        FrameLayout holder = new FrameLayout(context);
        holder.setId(R.id.holder);
        holder.setBackgroundColor(0xFFE60012);
        TextView delete = new TextView(context);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setGravity(Gravity.CENTER);
        holder.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(holder, new LayoutParams(holderWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content takes the full width; the button lies beyond the right edge.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        viewContent.getLayoutParams().width = width;
        ((LayoutParams) viewContent.getLayoutParams()).weight = 0;
        // Measuring at the width plus the holder width fits both children, e.g. 1080 + 240 = 1320.
        // The row then reports only 1080, so the holder stays off-screen until the row is
        // scrolled.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width + holderWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        setMeasuredDimension(width, getMeasuredHeight());
    }

    public void setContentView(View view) {
        viewContent.removeAllViews();
        viewContent.addView(view);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    /**
     * Closes the row with an animation.
     */
    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    public void onRequireTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any animation in progress, so the finger takes over from
                // wherever the row currently is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                dragging = false;
                if (onSlideListener != null) {
                    // Sent on every touch down, even for a tap that never turns into a drag.
                    onSlideListener.onSlide(this, SLIDE_STATUS_START_SCROLL);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // Until a drag has started, a move counts only if its horizontal step is at least
                // twice its vertical one: dx 10 with dy 4 starts a drag, dx 6 with dy 4 does not.
                // Once a drag has started, every move follows the finger.
                if (!dragging && Math.abs(deltaX) < Math.abs(deltaY) * 2) {
                    break;
                }
                dragging = true;
                // A finger moving left gives a negative deltaX, which raises the scroll, and the
                // result is clamped to 0..holderWidth; e.g. 100 - (-30) = 130.
                int newScrollX = Math.max(0, Math.min(holderWidth, getScrollX() - deltaX));
                scrollTo(newScrollX, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the holder width the row opens, otherwise it closes: with a 240 px
                // holder, 121 opens and 120 closes.
                int target = getScrollX() > holderWidth / 2 ? holderWidth : 0;
                smoothScrollTo(target);
                if (onSlideListener != null) {
                    // The status is sent at release, before the animation has finished.
                    onSlideListener.onSlide(this, target == 0 ? SLIDE_STATUS_OFF : SLIDE_STATUS_ON);
                }
                dragging = false;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        // The duration is 3 ms per pixel of travel, so 120 px takes 360 ms; a zero distance gives
        // a zero-length animation.
        scroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves the row to the Scroller's current position and asks for another
            // frame until the Scroller reports it is done.
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
