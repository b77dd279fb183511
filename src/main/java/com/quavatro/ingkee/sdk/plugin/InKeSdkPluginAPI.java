package com.quavatro.ingkee.sdk.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.quavatro.ingkee.sdk.plugin.entity.UserInfo;

/**
 * 虚拟直播sdk--对外调用接口
 */
public class InKeSdkPluginAPI {
    /**
     * 注册全局回调，建议在Application的onCreate函数中调用
     * @param callback
     */
    public static void register(IInkeCallback callback, String mode) {
        // A null callback or empty mode is dropped silently, so nothing gets registered; appid and
        // devid are passed as 0.
        if (callback != null && !TextUtils.isEmpty(mode))
            PluginManager.register(callback, mode, 0, 0);
    }
    /**
     * 注册全局回调，建议在Application的onCreate函数中调用
     * @param callback
     */
    public static void register(IInkeCallback callback, String mode, int appid, int devid) {
        // Same guard as the two-argument overload; a call with a null callback or empty mode does
        // nothing.
        if (callback != null && !TextUtils.isEmpty(mode))
            PluginManager.register(callback, mode, appid, devid);
    }
    /**
     * 启动Room Activty
     *
     * @param context activity
     * @param userInfo 用户信息
     * @param ticket 红包值,无红包值传""
     */
    public static void start(Context context , UserInfo userInfo, String ticket) {
        // A null context is ignored silently; this overload always asks for a non-teenage room.
        if (context != null) {
            PluginManager.start(context, userInfo, false, ticket);
        }
    }

    /**
     * 启动Room Activty
     *
     * @param context activity
     * @param userInfo 用户信息
     * @param teenageRoom 是否是青少年房间
     * @param ticket 红包值
     */
    public static void start(Context context, UserInfo userInfo, boolean teenageRoom, String ticket) {
        if (context != null) {
            PluginManager.start(context, userInfo, teenageRoom, ticket);
        }
    }

    /**
     * 登录
     *
     * @param userInfo 用户信息
     */
    public static void login(UserInfo userInfo) {
        // A null user or empty uId is ignored, so login never stores a user without an id.
        if (userInfo == null || TextUtils.isEmpty(userInfo.uId)) {
            return;
        }
        PluginManager.setUserInfo(userInfo);
    }

    /**
     * 退出登录
     */
    public static void logout() {
        // Unlike login, this call has no guard here.
        PluginManager.logout();
    }

    /**
     * 支付结果回调
     *
     * @param orderId 支付订单号
     * @param payResult 支付是否成功
     */
    public static void dealPay(String orderId, boolean payResult) {
        // An empty or null orderId is dropped, so the payment result is never forwarded.
        if (!TextUtils.isEmpty(orderId)) {
            PluginManager.dealPay(orderId, payResult);
        }
    }

    /**
     * 分享结果等消息的回调
     *
     * @param context
     * @param userInfo
     * @param content 分享消息
     */
    public static void push(Context context, UserInfo userInfo, String content) {
        // No null checks on context, userInfo or content before forwarding.
        PluginManager.push(context, userInfo, content);
    }

    /**
     * 更新用户信息
     *
     * @param userInfo 用户信息
     */
    public static void updateUserInfo(UserInfo userInfo) {
        // Unlike login, there is no uId check here; a null or partial user is passed straight on.
        PluginManager.setUserInfo(userInfo);
    }

    /**
     * 预加载
     * @param context
     */
    public static void preload(Context context) {
        // A null context is ignored silently.
        if (context != null) {
            PluginManager.preload(context);
        }
    }
}
