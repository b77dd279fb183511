/* Stand-in for the Umeng Community SDK (not served by any registry): the community service can't be
   reached here, so sign-in and portrait upload report a failure to their listeners. */
package com.umeng.comm.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;

public class CommunitySDK {

    /** The status a sign-in reports when the service can't be reached. */
    public static final int ERROR_NETWORK = -1;

    public void loginToUmengServer(Context context, final CommUser user, final LoginListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(ERROR_NETWORK, user);
            }
        });
    }

    public void updateUserProtrait(Bitmap bitmap, final Listeners.SimpleFetchListener<PortraitUploadResponse> listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new PortraitUploadResponse(ERROR_NETWORK));
            }
        });
    }
}
