/*
 * Static accessors that read the version name through CommonUtil and the MAC address through
 * PhoneInfoUtils. The constructor keeps nothing from its Context.
 */
package com.velvoto.titan.utils;

import android.content.Context;

import com.fenvilor.mylibrary.base.event.EventAppLike;

/**
 * The app's version and the device's MAC address as sent with requests.
 */
public class VersionUtils {

    /** An instance for callers that keep one; the values themselves come from the methods below. */
    public VersionUtils(Context context) {
    }

    /** The app's version name (empty before the application has registered). */
    public static String getVersion() {
        return EventAppLike.c() == null ? "" : CommonUtil.getAppVersionName(EventAppLike.c());
    }

    /** The MAC address with colons (PhoneInfoUtils). */
    public static String getMacAddress() {
        return PhoneInfoUtils.getMacAddress();
    }

    /** The MAC address without colons. */
    public static String getMac_2() {
        // Removes every colon: "0A:FF" becomes "0AFF", and the NO_MAC fallback loses its colons in
        // the same way.
        return PhoneInfoUtils.getMacAddress().replace(":", "");
    }
}
