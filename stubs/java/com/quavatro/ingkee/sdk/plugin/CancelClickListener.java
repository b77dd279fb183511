/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): "cancel" on the mobile-data dialog closes
   the loading screen. */
package com.quavatro.ingkee.sdk.plugin;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    private final LoadingActivity activity;

    CancelClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
