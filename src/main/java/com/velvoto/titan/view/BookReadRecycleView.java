/*
 * RecyclerView subclass that adds no behaviour of its own; its three constructors pass straight to
 * the matching RecyclerView constructors, so it inflates from XML like the base view.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BookReadRecycleView extends RecyclerView {
    public BookReadRecycleView(Context context) {
        super(context);
    }

    public BookReadRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookReadRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
