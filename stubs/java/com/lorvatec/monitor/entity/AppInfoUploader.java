/* Stand-in for the missing classes of the monitoring module com.lorvatec.monitor (not served by any
   registry): uploads the stored records. No monitoring
   server is configured here, so nothing is sent and the records stay stored. */
package com.lorvatec.monitor.entity;

import android.content.Context;

import com.lorvatec.monitor.DebugConfig;
import com.lorvatec.monitor.LogConstants;
import com.lorvatec.monitor.log.Logger;

public class AppInfoUploader {

    private static AppInfoUploader instance;

    private AppInfoUploader() {
    }

    public static synchronized AppInfoUploader getInstance(Context context, String appKey) {
        if (instance == null) {
            instance = new AppInfoUploader();
        }
        return instance;
    }

    public void upload(boolean force) {
        if (DebugConfig.DEBUG) {
            Logger.log(LogConstants.TAG, "upload: no monitoring server");
        }
    }
}
