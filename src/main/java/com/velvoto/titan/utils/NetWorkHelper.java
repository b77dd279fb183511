/*
 * Answers connectivity questions: isWifi defers to CommonUtils, and checkConnection asks
 * ConnectivityManager for the active network.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetWorkHelper {

    public static boolean isWifi(Context context) {
        return CommonUtils.isWifiConnected(context);
    }

    /** Whether any network is connected. */
    public static boolean checkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // When there is no active network, NetworkInfo is null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
