/*
 * Static pass-throughs that forward each call unchanged to MobclickAgent; pairing onResume with
 * onPause, and onPageStart with onPageEnd under the same page name, is left to the caller.
 */
package com.velvoto.titan.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Page and session tracking, passed on to Umeng analytics.
 */
public class TrackAgent {

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
