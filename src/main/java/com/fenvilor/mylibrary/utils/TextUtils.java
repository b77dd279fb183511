/*
 * Walks a view tree to set a typeface on every TextView, and passes isEmpty on to Android's
 * TextUtils.
 */
package com.fenvilor.mylibrary.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text helpers; importing this class hides android.text.TextUtils, so isEmpty is here too.
 */
public class TextUtils {

    /** Sets typeface on view and on every TextView inside it. */
    public static void applyFont(View view, Typeface typeface) {
        if (view == null || typeface == null) {
            return;
        }
        // Buttons and EditTexts are TextViews too and get the font; other leaf views are left
        // alone.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first through nested groups; each child goes through the null checks
                // again.
                applyFont(group.getChildAt(i), typeface);
            }
        }
    }

    public static boolean isEmpty(CharSequence text) {
        // True for null or length 0; a string of spaces is not empty.
        return android.text.TextUtils.isEmpty(text);
    }
}
