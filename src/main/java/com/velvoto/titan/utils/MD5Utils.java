/*
 * Lower-cases MD5Util.MD5's digest with Locale.US so the result doesn't depend on the device
 * locale. Null text gives an empty string.
 */
package com.velvoto.titan.utils;

import java.util.Locale;

/**
 * MD5 as the request headers want it: 32 lower-case hex digits (MD5Util does the digest).
 */
public class MD5Utils {

    public static String encoderByMd5With32Bit(String text) {
        return MD5Util.MD5(text).toLowerCase(Locale.US);
    }
}
