/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): dismissing the mobile-data dialog closes
   the loading screen. */
package com.quavatro.ingkee.sdk.plugin;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    private final LoadingActivity activity;

    DialogCancelListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
