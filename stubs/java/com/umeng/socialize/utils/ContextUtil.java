/* Stand-in for the Umeng Share SDK (not served by any registry): the application context the SDK was
   initialised with: the one recorded when UMShareAPI.get is first called with a context, else the
   running application's (the SDK starts with the application). */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static Context getContext() {
        return context != null ? context : android.app.ActivityThread.currentApplication();
    }

    public static void setContext(Context context) {
        ContextUtil.context = context;
    }
}
