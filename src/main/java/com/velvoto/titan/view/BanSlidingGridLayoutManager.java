/*
 * Grid layout manager that reports no scrolling on either axis, so a RecyclerView using it never
 * scrolls its own grid; the columns still come from spanCount.
 */
package com.velvoto.titan.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager that never scrolls, for a grid shown whole inside a scrolling page.
 */
public class BanSlidingGridLayoutManager extends GridLayoutManager {

    public BanSlidingGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
