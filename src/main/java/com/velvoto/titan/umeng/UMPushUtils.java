/*
 * The push flag is read from and written to SPUtils, and every change is also passed to
 * JPushUtils, so the stored value and JPush's state change together. onAppStart does nothing.
 */
package com.velvoto.titan.umeng;

import android.content.Context;

import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.utils.SPUtils;

/**
 * The push switch of the older screens. Umeng push is not part of the app (its push runs on
 * JPush), so there is no Umeng start-up to report and no Umeng device token; the switch itself is
 * the stored push setting, applied to JPush.
 */
public class UMPushUtils {

    public static void onAppStart(Context context) {
    }

    /**
     * The context is not used; the value comes only from the stored setting.
     */
    public static boolean isEnable(Context context) {
        return SPUtils.getInstance().getPush();
    }

    public static void changePush(Context context, boolean enable) {
        // Saved before JPush is told, so isEnable already returns the new value.
        SPUtils.getInstance().savePush(enable);
        JPushUtils.getInstance().changePush(context, enable);
    }

    /**
     * @return "" (no Umeng push registration)
     */
    public static String getDeviceToken(Context context) {
        return "";
    }
}
