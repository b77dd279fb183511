/* Stand-in for the missing classes of the monitoring module com.lorvatec.monitor (not served by any
   registry): logging, through android.util.Log. */
package com.lorvatec.monitor.log;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
