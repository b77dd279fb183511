/*
 * Extends the library TextUtils with helpers that walk a view tree and apply a colour or a
 * typeface, check a URL, and compare text. setTextColor recurses through ViewGroups and colours
 * every TextView it finds, including subclasses such as Button and EditText.
 */
package com.velvoto.titan.utils;

import android.graphics.Typeface;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The library's text helpers, plus text colour, URL check and the app's typefaces.
 */
public class TextUtils extends com.fenvilor.mylibrary.utils.TextUtils {

    /** Sets color (a colour value) on view and on every TextView inside it. */
    public static void setTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTextColor(group.getChildAt(i), color);
            }
        }
    }

    /**
     * Sets the font in the assets file fontName on view and on every TextView inside it. The app's
     * font files are not in this tree, so a missing file leaves the views as they are.
     */
    public static void applyFont(View view, String fontName) {
        Typeface typeface;
        try {
            // createFromAsset throws a RuntimeException when the asset cannot be read. The view
            // tree is then left untouched, and the failure does not reach the caller.
            typeface = Typeface.createFromAsset(view.getContext().getAssets(), fontName);
        } catch (RuntimeException e) {
            return;
        }
        // Hands the loaded Typeface to the library's applyFont(View, Typeface) overload.
        applyFont(view, typeface);
    }

    public static boolean isURL(String url) {
        // matches() needs the whole string to be a web URL, so text that only contains a URL gives
        // false.
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // Null-safe: two nulls are equal, a null never equals text, and otherwise the characters
        // are compared.
        return android.text.TextUtils.equals(a, b);
    }

    /**
     * The typeface for headings. The app's font files are not in this tree; the system
     * sans-serif stands in.
     */
    public static Typeface getTypeface_H() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    /** The typeface for the brand text; as with getTypeface_H, a system face (bold) stands in. */
    public static Typeface getTypeface_TT() {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }
}
