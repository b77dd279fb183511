/*
 * Builds a list tab whose root view and fields outlive onCreateView. On each call to onCreateView,
 * the existing root is detached from its old parent and reused, a new adapter is attached, and the
 * listeners are registered again. The scroll listener turns pull-to-refresh on only while the list
 * is at its very top, and calls loadMore when scrolling stops with the last row in view. A swipe
 * refresh calls initData, and onDestroy drops the activity reference.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.adapter.ImmediateFragmentAdapter;
import com.fenvilor.mylibrary.base.LazyLoadingFragment;
import com.fenvilor.mylibrary.base.event.EventMessage;

/**
 * 即时
 */
public class ImmediateFragment extends LazyLoadingFragment {

    protected MainActivity activity;
    private View root_view;
    private ListView mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ImmediateFragmentAdapter mAdapter;

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        // The root is inflated only once; after that it is reused, and it must be removed from its
        // previous parent first, because Android throws IllegalStateException when a view that
        // already has a parent is added again.
        if (root_view == null) {
            root_view = inflater.inflate(R.layout.fragment_immediate, null);
        } else {
            ViewGroup parent = (ViewGroup) root_view.getParent();
            if (parent != null) {
                parent.removeView(root_view);
            }
        }
        initAdapterView();
        setListener();
        return root_view;
    }

    private void initAdapterView() {
        mAdapter = new ImmediateFragmentAdapter(activity);
        mListView.setAdapter(mAdapter);

    }

    protected void setListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set on every onScroll call and read when scrolling becomes idle, so the final scroll
            // position decides whether loadMore runs.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstView = mListView.getChildAt(firstVisibleItem);
                // Counts as at the end when the visible range reaches the last or second-to-last
                // row: for example, 8 + 5 = 13 ≥ 14 − 1 with 14 items; an empty list never
                // triggers it.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);

                // Refresh is enabled only when row 0 is first and its top is flush with the list,
                // or no child exists yet, so an upward swipe mid-list scrolls instead of
                // refreshing.
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    private void initData() {

    }

    private void loadMore() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }

    @Override
    public void onDestroy() {
        // Clears the activity reference so the retained fragment fields do not keep the destroyed
        // activity reachable.
        if (activity != null) {
            activity = null;
        }
        super.onDestroy();
    }
}
