/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): sets up a full-screen window without a
   title bar (before setContentView). */
package com.quavatro.ingkee.sdk.plugin.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class ActivityUtils {

    public static void setupWindow(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
