/*
 * Item-click counterpart of NoDoubleClickListener, with the same one-second window. The window
 * belongs to each listener instance, so lists with separate listeners do not block each other.
 */
package com.fenvilor.mylibrary.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * An item click listener that ignores clicks coming within MIN_CLICK_DELAY_TIME of the last one.
 */
public abstract class NoDoubleItemClickListener implements AdapterView.OnItemClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            // Only accepted clicks move the window. Taps every 400 ms run at 0 and at 1200; the
            // taps at 400 and 800 are dropped.
            lastClickTime = currentTime;
            onNoDoubleItemClick(parent, view, position, id);
        }
    }

    public abstract void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id);
}
