/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): keeps the host's callback and user, and
   runs the loading screen. There is no plug-in to download, so loading ends in status -2 (download
   failed) and the room is never launched. */
package com.quavatro.ingkee.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quavatro.ingkee.sdk.plugin.entity.UserInfo;
import com.quavatro.ingkee.sdk.plugin.util.LogUtils;
import com.quavatro.ingkee.sdk.plugin.util.SystemUtils;

public class PluginManager {

    public static final int STATUS_INSTALL_FAILED = -3;
    public static final int STATUS_DOWNLOAD_FAILED = -2;
    public static final int STATUS_NO_NETWORK = -1;
    public static final int STATUS_CHECKING = 1;

    private static final String TAG = PluginManager.class.getSimpleName();

    private static IInkeCallback callback;
    private static String mode;
    private static UserInfo userInfo;
    private static boolean teenageRoom;
    private static String ticket;
    private static int status = STATUS_CHECKING;
    private static Handler statusHandler;

    private PluginManager() {
    }

    static void register(IInkeCallback inkeCallback, String inkeMode, int appid, int devid) {
        callback = inkeCallback;
        mode = inkeMode;
    }

    /** Keeps the room request and opens the loading screen, which loads the plug-in first. */
    static void start(Context context, UserInfo user, boolean teenage, String roomTicket) {
        if (user != null) {
            userInfo = user;
        }
        teenageRoom = teenage;
        ticket = roomTicket;
        Intent intent = new Intent(context, LoadingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static void setUserInfo(UserInfo user) {
        userInfo = user;
    }

    static void logout() {
        userInfo = null;
    }

    /** No plug-in is loaded, so there is no one to tell the payment result. */
    static void dealPay(String orderId, boolean payResult) {
        LogUtils.d(TAG, "dealPay dropped, no plug-in: " + orderId);
    }

    /** No plug-in is loaded, so there is no one to hand the message. */
    static void push(Context context, UserInfo user, String content) {
        LogUtils.d(TAG, "push dropped, no plug-in");
    }

    /** There is no plug-in to fetch ahead of time. */
    static void preload(Context context) {
    }

    /** No screen image is configured. */
    static boolean hasScreenImage() {
        return false;
    }

    static int getStatus() {
        return status;
    }

    /** Checks, then finds no plug-in to download: reports status 1, then -2 (or -1 offline). */
    static void loadPlugin(Context context, Handler handler) {
        statusHandler = handler;
        if (!SystemUtils.isNetworkAvailable(context)) {
            notifyStatus(STATUS_NO_NETWORK);
            return;
        }
        notifyStatus(STATUS_CHECKING);
        notifyStatus(STATUS_DOWNLOAD_FAILED);
    }

    /** Sets the status and tells the loading screen, with no progress. */
    public static void notifyStatus(int newStatus) {
        status = newStatus;
        Handler handler = statusHandler;
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, newStatus, 0, 0));
        }
    }

    /** Never reached here: the room lives in the plug-in, which is never loaded. */
    static void launchRoom(Activity activity) {
        LogUtils.d(TAG, "launchRoom: no plug-in loaded");
    }

    static void release() {
        statusHandler = null;
        status = STATUS_CHECKING;
    }
}
