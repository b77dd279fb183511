/*
 * Overrides only onLayoutChildren and wraps the parent's layout in a catch for
 * IndexOutOfBoundsException alone; any other exception still propagates. The stack trace is
 * printed, so each skipped pass stays visible in the log.
 */
package com.velvoto.titan.tools;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" IndexOutOfBounds when
 * the adapter's data changes during a layout pass: that layout is skipped and the next one draws
 * the new data.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    /**
     * Only this constructor is offered, so orientation and reverse layout stay at
     * LinearLayoutManager's defaults.
     */
    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
