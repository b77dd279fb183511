/*
 * Reads colors, strings and string arrays through the application context returned by
 * EventAppLike.c().
 */
package com.fenvilor.mylibrary.utils;

import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

import com.fenvilor.mylibrary.base.event.EventAppLike;

@SuppressWarnings("all")
public class ResUtils {
    public static int getColor(@ColorRes int color) {
        // Uses Resources.getColor(int), which resolves the color without a theme.
        return EventAppLike.c().getResources().getColor(color);
    }

    /**
     * Strings are joined in argument order with no separator. No arguments gives an empty string.
     */
    public static String getString(@StringRes int... res) {
        StringBuilder sb = new StringBuilder();
        for (@StringRes int r : res) {
            sb.append(EventAppLike.c().getResources().getString(r));
        }
        return sb.toString();
    }

    public static String[] getArray(@ArrayRes int res) {
        return EventAppLike.c().getResources().getStringArray(res);
    }
}
