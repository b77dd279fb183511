/*
 * Watches touches alongside normal scrolling. The down event records a start height only if the
 * list is at its top, and the up event compares the finger's travel with the threshold. A downY of
 * -1 marks a gesture that cannot refresh, and every gesture end resets it.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView with pull-down refresh: a downward drag of at least 80 dp that starts with the list at
 * its top calls {@link OnRefreshListener#toRefresh()} when the finger lifts.
 */
public class MyCusListView extends ListView {

    private OnRefreshListener onRefreshListener;
    private float downY = -1;

    public MyCusListView(Context context) {
        super(context);
    }

    public MyCusListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCusListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture that starts below the top cannot refresh, even if the list reaches the
                // top during the drag.
                downY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // 80 dp in pixels; at density 3, for example, the drag must cover at least 240 px.
                float threshold = 80 * getResources().getDisplayMetrics().density;
                if (downY >= 0 && ev.getY() - downY >= threshold && onRefreshListener != null) {
                    onRefreshListener.toRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        // Every event is passed on, so the list still scrolls during the drag.
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // An empty list counts as at the top. Otherwise the first item must be shown and must not
        // be scrolled above the top padding.
        return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    public interface OnRefreshListener {
        void toRefresh();
    }
}
