/*
 * GridLayoutManager whose vertical scrolling can be switched off through a constructor flag or at
 * runtime.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {
    /**
     * Each constructor overwrites this default with its own argument.
     */
    private boolean isScrollEnabled = true;


    public MyGridLayoutManager(Context context, int spanCount,
                               int orientation, boolean reverseLayout,boolean isScrollEnabled) {
        super(context, spanCount, orientation, reverseLayout);
        this.isScrollEnabled = isScrollEnabled;
    }

    public MyGridLayoutManager(Context context, int spanCount,boolean isScrollEnabled) {
        super(context, spanCount);
        this.isScrollEnabled = isScrollEnabled;
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes,boolean isScrollEnabled) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.isScrollEnabled = isScrollEnabled;
    }

    public void setScrollEnabled(boolean enabled) {
        // Read on every scroll check, so a change takes effect on the next gesture.
        isScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: a horizontal layout still reports false, and horizontal scrolling is
        // never affected by the flag.
        return isScrollEnabled && super.canScrollVertically();
    }

}
