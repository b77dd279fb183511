/*
 * Adds an orientation check to the library class. The check follows the Configuration of the
 * Context passed in, and a square or undefined orientation counts as not landscape.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The library's screen size, plus the orientation.
 */
public class ScreenUtils extends com.fenvilor.mylibrary.utils.ScreenUtils {

    /** True when the screen is in landscape. */
    public static boolean isScreenChange(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
