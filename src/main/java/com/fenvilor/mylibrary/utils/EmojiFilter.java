/*
 * Attach it to an EditText through setFilters. The framework passes each insert as source[start,
 * end) and uses the returned text in its place, or keeps the insert as it is when null is
 * returned.
 */
package com.fenvilor.mylibrary.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * An input filter that drops emoji (characters outside the Basic Multilingual Plane and the
 * common symbol and dingbat blocks) from what is typed or pasted.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        // Steps by code point, not by char, so a surrogate pair is tested and dropped as one
        // character and is never split.
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                changed = true;
            } else {
                kept.append(source, i, i + length);
            }
            i += length;
        }
        // Null keeps the input unchanged, spans included. A changed result is a plain String, so
        // the kept text loses its spans: typing "a", an emoji and "b" in one paste gives "ab".
        return changed ? kept.toString() : null;
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D;
    }
}
