/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): "continue" on the mobile-data dialog
   starts loading, as on Wi-Fi. */
package com.quavatro.ingkee.sdk.plugin;

import android.content.DialogInterface;

import com.quavatro.ingkee.sdk.plugin.screen.ScreenImageManager;

class ContinueClickListener implements DialogInterface.OnClickListener {

    private final LoadingActivity activity;

    ContinueClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoading();
        ScreenImageManager.getInstance().checkUpdate();
    }
}
