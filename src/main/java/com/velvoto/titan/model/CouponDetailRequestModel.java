/*
 * Loads the details of a single coupon. Once TTApp's getInitEntity succeeds, it takes the base URL
 * and the coupon_one path from initEntity. It posts the stored user id as userId together with the
 * given couponId. The response string is handed to callback.success, while a failed config load or
 * request calls callback.error(null, null). Each call sends its own request.
 */
package com.velvoto.titan.model;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

/**
 * 卡券详情的处理
 */
public class CouponDetailRequestModel extends Contract.ICouponDetailModel {
    @Override
    public void requestCouponDetail(String couponId, CustomCallback callback) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {

            @Override
            public void success(RequestUrl urls) {
                String couponUrl = TTApp.getApp().initEntity.getApp().getUrls().getCoupon_one();

                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), couponUrl, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        callback.success(null, s);
                    }

                    @Override
                    public void failed() {
                        callback.error(null, null);
                    }
                }, "userId", SPUtils.getInstance().getUid(), "couponId", couponId);
            }

            @Override
            public void failed() {
                callback.error(null, null);
            }
        });
    }
}
