/*
 * Handles buying one coupon: requestCouponBuyDetail loads the purchase details and exeCouponBuy
 * performs the purchase. Both wait for TTApp's getInitEntity, then read the base URL and their own
 * path (coupon or coupon_buy) from initEntity. Each posts the stored user id as userId and the
 * given coupon id as couponId. The response string goes to customCallback.success, and a failed
 * request goes to customCallback.error(null, null). The two methods share no state.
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
 * 卡券购买去处理(获取卡券购买详情)
 */
public class CouponBuyDetailRequestModel extends Contract.ICouponBuyDetailModel {
    @Override
    public void requestCouponBuyDetail(String coupId, CustomCallback customCallback) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urls) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getCoupon();

                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        customCallback.success(null, s);
                    }

                    @Override
                    public void failed() {
                        customCallback.error(null, null);
                    }
                }, "userId", SPUtils.getInstance().getUid(), "couponId", coupId);
            }

            @Override
            public void failed() {
                customCallback.error(null, null);
            }
        });
    }

    @Override
    public void exeCouponBuy(String coupId, CustomCallback customCallback) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urls) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getCoupon_buy();

                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        customCallback.success(null, s);
                    }

                    @Override
                    public void failed() {
                        customCallback.error(null, null);
                    }
                }, "userId", SPUtils.getInstance().getUid(), "couponId", coupId);
            }

            @Override
            public void failed() {

            }
        });
    }
}
