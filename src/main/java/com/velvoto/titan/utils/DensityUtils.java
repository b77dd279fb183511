/*
 * Adds getStatusHeight to the library's density helpers; it only forwards to the inherited
 * getStatusBarHeight.
 */
package com.velvoto.titan.utils;

import android.content.Context;

/**
 * The library's dp/px helper, plus the status bar height.
 */
public class DensityUtils extends com.fenvilor.mylibrary.utils.DensityUtils {

    public static int getStatusHeight(Context context) {
        return getStatusBarHeight(context);
    }
}
