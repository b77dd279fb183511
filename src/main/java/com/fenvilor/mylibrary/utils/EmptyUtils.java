/*
 * Null-tolerant string helpers. Each parser falls back to the given default on bad input, and the
 * formatters turn floats into signed, percent or ten-thousand-unit text.
 */
package com.fenvilor.mylibrary.utils;

import java.util.Locale;

@SuppressWarnings("all")
public class EmptyUtils {

    public static boolean isStringZero(String s) {
        // Only the exact text "0" counts, so "0.0" returns false.
        return isStringEmpty(s) || s.equals("0");
    }

    public static boolean isStringEmpty(String s) {
        // The text "null" in any letter case also counts as empty, so "NULL" returns true.
        return s == null || "".equals(s) || s.equalsIgnoreCase("null");
    }

    public static String getString(String s, String def) {
        return isStringEmpty(s) ? def : s;
    }

    public static String getPercent(String s, String def) {
        if (!isStringEmpty(s)) {
            try {
                float v = Float.parseFloat(s);
                def = getPercent(v);
            } catch (NumberFormatException e) {}
        }
        return def;
    }

    public static String getPercent(float v) {
        // Positive values get a plus sign: 12.5f gives "+12.5%", -3f gives "-3.0%", and zero gives
        // "0%".
        return v == (float) 0 ? "0%" : v > (float) 0 ? "+" + String
                .valueOf(v) + "%" : String.valueOf(v) + "%";
    }

    public static String getNumber(String s, String def) {
        // The null check is needed because Float.parseFloat throws NullPointerException for null,
        // which the NumberFormatException catch would not handle. An empty string is caught and
        // gives def.
        if (s == null) return def;
        try {
            float v = Float.parseFloat(s);
            def = getNumber(v);
        } catch (NumberFormatException e) {}
        return def;
    }

    public static String getNumber(float v) {
        return v == (float) 0 ? "0" : v > (float) 0 ? "+" + String
                .valueOf(v) : String.valueOf(v);
    }

    public static String getBigNumber(String s, String def) {
        if (s == null) return def;
        try {
            float v = Float.parseFloat(s);
            def = getBigNumber(v);
        } catch (NumberFormatException e) {}
        return def;
    }

    public static String getBigNumber(float v) {
        // Divides by ten thousand: 12345 becomes "1.2万".
        if (Math.abs(v) <= (float) 10000) {
            return String.valueOf(v);
        } else {
            return String.format(Locale.getDefault(), "%.1f", v / (float) 10000) + "万";
        }
    }

    public static int getInteger(String s, int def) {
        int v = def;
        try {
            // Integer.parseInt(null) throws NumberFormatException, so null also returns def here.
            v = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            v = def;
        }
        return v;
    }

    public static float getFloat(String s, float def) {
        if (s == null) return def;
        float f = def;
        try {
            f = Float.parseFloat(s);
        } catch (NumberFormatException e) {
            f = def;
        }
        return f;
    }

    /**
     * 小于 1000 时保留一位小数；否则以万为单位，如把 111111 转成 11.1万
     */
    public static String getTearn(String tearn) {
        String inkeTean = "0";
        if (tearn == null) return inkeTean;
        try {
            float teanNum = Float.parseFloat(tearn);
            // Values from 1000 up are divided by 10000, so 5000 prints "0.5万". Negative values
            // always take the first branch.
            if (teanNum < 1000) {
                inkeTean = String.format(Locale.getDefault(), "%.1f", teanNum);
            } else {
                teanNum /= 10000;
                inkeTean = String.format(Locale.getDefault(), "%.1f", teanNum) + "万";
            }
        } catch (NumberFormatException ignored) {}
        return inkeTean;
    }
}
