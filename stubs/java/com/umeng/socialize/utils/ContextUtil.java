/* Stand-in for the Umeng Share SDK (not served by any registry): the application context, recorded
   when UMShareAPI.get is first called with a context. */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextUtil.context = context;
    }
}
