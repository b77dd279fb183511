/*
 * Every constructor turns on nested scrolling, which ListView leaves off by default. The list then
 * offers its scroll deltas to a nested-scrolling parent, which can consume part of them.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that takes part in nested scrolling, so it scrolls together with a collapsing parent.
 */
public class MyNestedScrollListView extends ListView {

    public MyNestedScrollListView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public MyNestedScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public MyNestedScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }
}
