/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): tapping the no-network view starts
   loading once the network is back. */
package com.quavatro.ingkee.sdk.plugin;

import android.view.View;

import com.quavatro.ingkee.sdk.plugin.util.SystemUtils;

class RefreshClickListener implements View.OnClickListener {

    private final LoadingActivity activity;

    RefreshClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SystemUtils.isNetworkAvailable(activity)) {
            activity.showLoading();
        }
    }
}
