/*
 * Reads device facts from android.os.Build and the network interfaces: the maker and model, the
 * Android release, and the MAC address of the interface named wlan0 as colon-separated upper-case
 * hex pairs. Every method is static and keeps no state, and only the IMEI method takes a Context,
 * which it ignores.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts sent with the update check and the logs.
 */
public class PhoneInfoUtils {

    /** What Android reports for a MAC address apps may not read. */
    private static final String NO_MAC = "02:00:00:00:00:00";

    /** The wlan0 MAC address, or 02:00:00:00:00:00 when the system does not give it. */
    public static String getMacAddress() {
        try {
            // Any exception while listing the interfaces or reading an address is logged below and
            // ends in the NO_MAC fallback.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    // A wlan0 without a readable address ends the search, so the fallback is
                    // returned and no other interface is tried.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // %02X prints a negative byte as its unsigned value, so the bytes 0x0A and -1
                    // become "0A:FF:". The trailing colon is cut next, giving "0A:FF".
                    sb.append(String.format("%02X:", b));
                }
                // An empty address array leaves the builder empty, so empty text is returned here
                // and not NO_MAC.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils.error("mac address", e);
        }
        return NO_MAC;
    }

    /** The Android release. */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Maker and model. */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The IMEI: apps may not read it (Android 10 on), so it is empty. */
    public static String getDeviceImei(Context context) {
        return "";
    }
}
