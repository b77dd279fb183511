/* Stand-in for the Umeng Update SDK (not served by any registry): the update service can't be reached
   here, so a check always ends as timed out (status 3) and no update is ever offered. */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    public static final int STATUS_TIMEOUT = 3;

    private static UmengUpdateListener updateListener;

    /**
     * The flag is ignored in this stub; in the Umeng Update SDK it decides whether a found update
     * shows its dialog by itself.
     */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void forceUpdate(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(STATUS_TIMEOUT, null);
            }
        });
    }

    /** No update is ever offered, so there is nothing to show. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
