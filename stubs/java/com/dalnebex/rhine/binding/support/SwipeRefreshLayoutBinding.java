/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * the two-way "refreshing" binding of a SwipeRefreshLayout that the generated bindings call.
 */
package com.dalnebex.rhine.binding.support;

import androidx.databinding.InverseBindingListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutBinding {

    public static void setSwipeRefreshLayoutRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        if (swipeRefreshLayout.isRefreshing() != refreshing) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    public static boolean isSwipeRefreshLayoutRefreshing(SwipeRefreshLayout swipeRefreshLayout) {
        return swipeRefreshLayout.isRefreshing();
    }

    /** A pull to refresh reports the new refreshing state back to the bound value. */
    public static void setOnRefreshListener(SwipeRefreshLayout swipeRefreshLayout,
            final InverseBindingListener bindingListener) {
        if (bindingListener == null) {
            swipeRefreshLayout.setOnRefreshListener(null);
        } else {
            swipeRefreshLayout.setOnRefreshListener(bindingListener::onChange);
        }
    }
}
