/*
 * Measures the first child as the row and lines up the remaining children to its right, so the
 * row's scroll offset, from 0 up to the summed menu width, decides how much of the menus shows.
 * onInterceptTouchEvent watches a gesture until it becomes a horizontal drag and then takes it
 * over. From then on, onTouchEvent moves the offset with the finger and settles it on release
 * through a Scroller that computeScroll() steps. downX, lastX and dragging are shared by the two
 * touch methods.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row whose first child is the content (full width) and whose other children are menu buttons laid
 * out beyond its right edge. A sideways drag to the left uncovers them; on release the row opens if
 * dragged past half the menus' width, else closes.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Sum of the measured widths of all visible children after the first; this is the largest
     * offset a drag can reach.
     */
    private int menuWidth;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // The content is measured against the row's own spec, margins included, and its
                // size becomes the row's size.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                // Each menu gets its own layout width with no upper bound and exactly the
                // content's height, so the menus match the row's height. If the first child is
                // gone, that height is 0.
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().width),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        // Only the content's width counts toward the row, so the menus lie outside the measured
        // size.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit edge to edge from the left padding, so the first menu starts exactly
            // where the content ends.
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // These overrides keep every child on MarginLayoutParams, which measureChildWithMargins
        // requires.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel beyond the system touch slop counts; vertical travel
                // never starts a swipe here.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops the parents, such as a vertically scrolling list, from taking the rest
                    // of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row only closes it.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // The content shows for x below the width minus the scroll: with width 1080
                    // and scroll 300, a tap at x 500 closes the row.
                    smoothScrollTo(0);
                    // Intercepting the release sends the child a cancel instead, so the tap never
                    // reaches it as a click.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // has taken it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Moving the finger left raises the offset by the distance moved, clamped to
                    // 0..menuWidth: scroll 100 with the finger going from 500 to 450 gives 150.
                    scrollTo((int) Math.max(0, Math.min(menuWidth, getScrollX() + lastX - ev.getX())), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width the row opens fully, otherwise it closes: with a menu
                // width of 400, 201 opens and 200 closes.
                smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Closes the row at once, without animation (used before the row is removed or rebound).
     */
    public void quickClose() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
    }

    private void smoothScrollTo(int destX) {
        // The animation always takes 250 ms, whatever the distance.
        scroller.startScroll(getScrollX(), 0, destX - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies the Scroller's current position and asks for another frame until
            // the animation ends.
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
