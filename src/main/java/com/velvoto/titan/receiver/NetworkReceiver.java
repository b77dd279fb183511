/*
 * Reacts to each broadcast by checking whether an active network exists and updating the shared
 * connection flag and counter held by TTApp. With a network present, it sets the flag and calls
 * countPlus only once until the counter is refreshed. With no network, it shows a poor-network
 * toast only if the app was marked connected, then calls refreshCount and clears the flag.
 */
package com.velvoto.titan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.utils.ToastUtils;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (connectivityManager.getActiveNetworkInfo() != null) {
            isConnected();
        } else {
            if (TTApp.isConnected()) {
                // The toast only fires on the change from connected to disconnected, so repeated
                // disconnected broadcasts stay silent.
                ToastUtils.getInstance().makeToast("当前网络不给力，请你稍后再试");
            }
            TTApp.getApp().refreshCount();
            TTApp.setIsConnented(false);

        }
    }

    /**
     * Does nothing when getCount is already above zero or the flag is already set, so repeated
     * connected broadcasts don't count twice.
     */
    private void isConnected() {
        if (TTApp.getApp().getCount() > 0)
            return;
        if (TTApp.isConnected())
            return;
        TTApp.setIsConnented(true);
        TTApp.getApp().countPlus();
    }
}
