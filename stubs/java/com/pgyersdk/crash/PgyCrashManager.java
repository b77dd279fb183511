/* Stand-in for the Pgyer crash SDK (not served by any registry): the crash-report service can't be
   reached here, so a caught exception is only written to the log. */
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

public class PgyCrashManager {

    private static final String TAG = "PgyCrashManager";

    public static void reportCaughtException(Context context, Exception e) {
        Log.w(TAG, "caught exception (not reported)", e);
    }
}
