/*
 * Serves a fixed array of views to a ViewPager, reusing the same instances instead of creating new
 * ones; the page count is the array length.
 */
package com.velvoto.titan.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of the calendar pager, one view (month card) per page.
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter {
    private final V[] views;

    public CalendarViewAdapter(V[] views) {
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        V view = views[position];
        // A view may still be attached from an earlier pass, and addView throws for a child that
        // already has a parent, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns the backing array itself, so the caller sees the same views the pager shows.
     */
    public V[] getAllItems() {
        return views;
    }
}
