/*
 * Static wrappers that read dimension and colour resources through the given Context.
 */
package com.velvoto.titan.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resource values.
 */
public class ResourceUtil {

    /** A dimension resource in pixels. */
    public static float getDimension(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    /**
     * ContextCompat uses the theme-aware colour lookup on newer Android and the plain resource
     * lookup before it.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
