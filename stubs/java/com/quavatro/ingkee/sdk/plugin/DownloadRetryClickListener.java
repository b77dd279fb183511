/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): tapping the download error tip starts
   loading again. */
package com.quavatro.ingkee.sdk.plugin;

import android.view.View;

class DownloadRetryClickListener implements View.OnClickListener {

    private final LoadingActivity activity;

    DownloadRetryClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
    }
}
