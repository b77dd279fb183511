/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): debug logging, through android.util.Log. */
package com.quavatro.ingkee.sdk.plugin.util;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
