/*
 * Base class for click handlers that fire at most once per second; subclasses put their action in
 * onNoDoubleClick.
 */
package com.fenvilor.mylibrary.listener;

import android.view.View;

/**
 * A click listener that ignores clicks coming within MIN_CLICK_DELAY_TIME of the last one.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater: after a click at time 0, a click at 1000 is dropped and
        // one at 1001 runs. lastClickTime starts at 0, so the first click passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
