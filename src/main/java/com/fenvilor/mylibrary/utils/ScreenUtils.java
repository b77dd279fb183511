/*
 * Reads the screen size from a context's display metrics.
 */
package com.fenvilor.mylibrary.utils;

import android.content.Context;

/**
 * Screen size.
 */
public class ScreenUtils {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        // Follows that context's current configuration, so the value changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
