/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): hands each status message (what = status,
   arg1 = progress) to the loading screen on the main thread. */
package com.quavatro.ingkee.sdk.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class LoadingHandler extends Handler {

    private final WeakReference<LoadingActivity> activity;

    LoadingHandler(LoadingActivity activity, Looper looper) {
        super(looper);
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingActivity loadingActivity = activity.get();
        if (loadingActivity != null && !loadingActivity.isFinishing()) {
            loadingActivity.updateStatus(msg.arg1);
        }
    }
}
