/*
 * Converts dp to px with either the system's display metrics or a context's, and finds the status
 * bar height from the platform dimen, falling back to 25 dp.
 */
package com.fenvilor.mylibrary.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

/**
 * dp to px, and the height the status bar takes above a layout drawn under it.
 */
public class DensityUtils {

    /** dp to px with the system density (no context needed). */
    public static int dip2px(float dpValue) {
        // Resources.getSystem() does not see a context's own configuration, so the result can
        // differ from the two-argument form.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // +0.5f rounds to the nearest pixel before the int cast: 10 dp at density 2.75 gives 27.5
        // + 0.5, which is 28 px. Negative values are truncated toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Status bar height, from KitKat on (where the screens draw under a translucent status bar);
     * 0 before.
     */
    public static int getTopBar(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return 0;
        }
        return getStatusBarHeight(context);
    }

    protected static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found, and then the 25 dp fallback is used.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return dip2px(context, 25);
    }
}
