/*
 * Holds the view and three counts from a list's scroll callback, each read and written through its
 * own getter and setter with no checks or links between them.
 */
package com.velvoto.titan.fragment;

import android.widget.AbsListView;

/**
 * The arguments of a list's last onScroll call, kept so autoplay can check the visible rows later;
 * the counts are -1 until the list has scrolled once.
 */
public class ScrollParameter {
    /**
     * Null until setView is first called, so a reader that runs before any scroll must handle a
     * null view.
     */
    private AbsListView view;
    private int firstVisibleItem = -1;
    private int visibleItemCount = -1;
    private int totalItemCount = -1;

    public AbsListView getView() {
        return view;
    }

    public void setView(AbsListView view) {
        this.view = view;
    }

    public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }
}
