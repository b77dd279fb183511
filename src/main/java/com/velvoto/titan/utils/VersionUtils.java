package com.velvoto.titan.utils;

import com.fenvilor.mylibrary.base.event.EventAppLike;

/**
 * The app's version and the device's MAC address as sent with requests.
 */
public class VersionUtils {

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
        return PhoneInfoUtils.getMacAddress().replace(":", "");
    }
}
