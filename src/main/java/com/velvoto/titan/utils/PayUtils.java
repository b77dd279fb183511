/*
 * Opens PayActivity for an order built from the caller's details. The order number is a random
 * UUID with its hyphens removed, which leaves 32 hex characters.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.Intent;

import com.velvoto.titan.activity.PayActivity;

import java.util.UUID;

public class PayUtils {
    /**
     * These constants are the values callers pass as typeId, which is forwarded under the type
     * extra.
     */
    public static final String TYPE_ID_T_COIN = "T_COIN"; //充值泰坦币
    public static final String TYPE_ID_NEWS = "NEWS"; //购买文章
    public static final String TYPE_ID_MEMBER = "MEMBER"; //购买会员
    public static final String TYPE_ID_NEWSPAPER = "NEWSPAPER"; //购买报纸

    /**
     * 跳转到Pay页面
     */
    public static void pay(Activity activity, double totalFee, String title, String body, String typeId, String pUserId, String sourceId, int time) {
        // 订单号，随机UUID去掉连字符
        String outTradeNo = UUID.randomUUID().toString().replaceAll("\\-", "");
        startPayActivity(totalFee, outTradeNo, title, body, typeId, pUserId, sourceId, time, activity);
    }

    private static void startPayActivity(double totalFee, String outTradeNo, String goodsName, String goodsDesc, String typeId, String pUserId, String sourceId, int time, Activity activity) {
        Intent intent = new Intent(activity, PayActivity.class);
        // The amount extra is totalFee times 0.01 as a double, so a totalFee of 500 arrives as
        // 5.0.
        intent.putExtra("amount", (double)totalFee * 0.01);
        intent.putExtra("orderNo", outTradeNo);
        intent.putExtra("title", goodsName);
        // The body text travels under the author_name key.
        intent.putExtra("author_name", goodsDesc);
        intent.putExtra("type", typeId);
        intent.putExtra("puserId", pUserId);
        intent.putExtra("sourceId", sourceId);
        // The time argument travels under the productId key, and PayActivity must read it from
        // there.
        intent.putExtra("productId", time);
        intent.putExtra("deviceType", "android");  //设备类型
        activity.startActivity(intent);
    }
}
