/*
 * RecyclerView that turns off nested scrolling and measures with a huge AT_MOST height, so it lays
 * out every item at once and grows to their full height.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that lays out all its items at full height and leaves scrolling to the page it sits
 * in (image grids and lists inside posts and detail pages).
 */
public class CommunityRecyclerView extends RecyclerView {

    public CommunityRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public CommunityRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public CommunityRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
        // bits carry the mode.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
