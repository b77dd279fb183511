/* Stand-in for the Umeng Community SDK (not served by any registry): debug logging, through android.util.Log. */
package com.umeng.comm.core.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
