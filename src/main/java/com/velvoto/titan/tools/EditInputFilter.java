/*
 * Judges each edit by rebuilding the text as it would read after the change and testing that
 * against the amount pattern, which accepts "", "12.", ".5" and "12.34" but rejects "12.345" and
 * "1.2.3".
 */
package com.velvoto.titan.tools;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for an amount of money: digits with at most one decimal point and two decimals.
 */
public class EditInputFilter implements InputFilter {

    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (!result.matches("\\d*(\\.\\d{0," + DECIMALS + "})?")) {
            // Returning "" drops the typed characters; the null below keeps them exactly as typed.
            return "";
        }
        return null;
    }
}
