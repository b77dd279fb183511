package com.quavatro.ingkee.sdk.plugin;

import com.quavatro.ingkee.sdk.plugin.entity.ShareInfo;

/**
 * Host-app hooks the plugin calls when it needs login, payment or sharing; each one expects the
 * host to answer through InKeSdkPluginAPI.
 */
public interface IInkeCallback {
    /**
     * 登录，
     * 你需要调用InKeSdkPluginAPI.login(UserInfo userInfo)来登录
     */
    public void loginTrigger();
    /**
     * 支付，
     * 你需要调用InKeSdkPluginAPI.dealPay(String orderId,
     * boolean result)来返回支付结果
     *
     * @param orderId 订单ID
     * @param orderInfo 关于订单的信息
     */
    public void payTrigger(String orderId, String orderInfo);

    /**
     * 分享，
     * 你需要通过回调的shareInfo来进行分享操作，分享结束后调用InKeSdkPluginAPI.push来返回分享结果
     *
     * @param shareInfo 分享信息
     */
    public void shareTrigger(ShareInfo shareInfo);
}
