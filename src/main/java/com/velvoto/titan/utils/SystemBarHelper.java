/*
 * Builds on StatusBarUtil.transparencyBar to lay a tinted status bar over the content. It also
 * moves a view's content down by the status bar height from DensityUtils, so the content clears
 * the bar.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Immersive status bar: the page draws under it, with a black tint of the given alpha.
 */
public class SystemBarHelper {

    /** alpha 0 (transparent) to 1 (black). */
    public static void immersiveStatusBar(Activity activity, float alpha) {
        StatusBarUtil.transparencyBar(activity);
        // alpha is clamped to 0..1 and scaled to 0..255 with truncation: 0.5 gives 127, and 2
        // gives 255.
        int a = (int) (Math.max(0f, Math.min(1f, alpha)) * 255);
        activity.getWindow().setStatusBarColor(Color.argb(a, 0, 0, 0));
    }

    /** Makes view (a toolbar) taller by the status bar height and pads its top by as much. */
    public static void setHeightAndPadding(Context context, View view) {
        int statusHeight = DensityUtils.getStatusHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed height grows. MATCH_PARENT and WRAP_CONTENT are negative and skipped, and
        // the padding alone then moves the content. Each call adds the height again.
        if (lp != null && lp.height > 0) {
            lp.height += statusHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
