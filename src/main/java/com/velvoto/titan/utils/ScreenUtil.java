/*
 * Each method passes its arguments on unchanged and returns exactly what ScreenUtils or
 * DensityUtils gives, so all behaviour lives in those classes.
 */
package com.velvoto.titan.utils;

import android.content.Context;

/**
 * Older names for ScreenUtils.getScreenWidth and DensityUtils.dip2px.
 */
public class ScreenUtil {

    public static int screentWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    /** dp to px. */
    public static int toDip(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }
}
