/*
 * Offers two kinds of scaling. getPercentWidthSize and getPercentHeightSize map design pixels
 * linearly onto the system display's pixels. auto rewrites one view's values in place by the ratio
 * of the screen width in dp to 360 dp. The screen and status-bar helpers read the given context's
 * resources.
 */
package com.velvoto.titan.autolayout.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Screen-proportional sizing. The screens are designed 720 x 1280 px wide (360 dp at xhdpi):
 * getPercentWidthSize/getPercentHeightSize turn a design pixel value into real pixels, and auto(view)
 * rescales a view's size, padding, margins and text size so the design width fills the screen width.
 */
public class AutoUtils {

    private static final int DESIGN_WIDTH = 720;
    private static final int DESIGN_HEIGHT = 1280;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the status bar in pixels, 0 where the system gives none.
     */
    public static int getStatusHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it does not exist.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getPercentWidthSize(int val) {
        // Multiplies in long before dividing so large values cannot overflow int. For example, 100
        // design px on a 1080 px wide display gives 100 * 1080 / 720 = 150.
        return (int) ((long) val * metrics().widthPixels / DESIGN_WIDTH);
    }

    public static int getPercentHeightSize(int val) {
        // Works the same way on height: 200 design px on a 1920 px tall display gives 300.
        return (int) ((long) val * metrics().heightPixels / DESIGN_HEIGHT);
    }

    /**
     * Scales the view's own size, padding, margins and text size from the 360 dp design width to the
     * screen width. Call once per view: each call scales again.
     */
    public static void auto(View view) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        // Screen width in dp divided by 360 dp. A 1080 px screen at density 3 gives exactly 1, so
        // nothing changes; 1080 px at density 2.75 gives about 1.09.
        float scale = dm.widthPixels / (DESIGN_WIDTH / 2f * dm.density);
        if (scale == 1f) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only fixed sizes are scaled: MATCH_PARENT and WRAP_CONTENT are negative, and 0 stays
            // 0.
            if (lp.width > 0) {
                lp.width = (int) (lp.width * scale);
            }
            if (lp.height > 0) {
                lp.height = (int) (lp.height * scale);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = (int) (mlp.leftMargin * scale);
                mlp.topMargin = (int) (mlp.topMargin * scale);
                mlp.rightMargin = (int) (mlp.rightMargin * scale);
                mlp.bottomMargin = (int) (mlp.bottomMargin * scale);
            }
            // Setting the params again makes the view lay out with the new values.
            view.setLayoutParams(lp);
        }
        // The int casts truncate, so each scaled value can lose up to a pixel.
        view.setPadding((int) (view.getPaddingLeft() * scale), (int) (view.getPaddingTop() * scale),
                (int) (view.getPaddingRight() * scale), (int) (view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize is in pixels, so the new size is set in pixels too.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
    }

    private static DisplayMetrics metrics() {
        // Uses system resources rather than a view's, which is why the two percent helpers need no
        // context.
        return android.content.res.Resources.getSystem().getDisplayMetrics();
    }
}
