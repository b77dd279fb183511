/*
 * Loads one page of the coupon list. After TTApp's getInitEntity succeeds, it posts the page as
 * text under pageNumber, a fixed pageSize of 10 and the stored user id to the coupon_list path
 * read from initEntity. The response string goes to callback.success. A failed config load or
 * request goes to callback.error(null, null).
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
 * 卡券购买处理
 */
public class CouponBuyRequestModel extends Contract.ICouponBuyModel {


    @Override
    public void requestCouponBuyList(int page, CustomCallback callback) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urls) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getCoupon_list();

                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        callback.success(null, s);
                    }

                    @Override
                    public void failed() {
                        callback.error(null, null);
                    }
                }, "pageNumber", "" + page, "pageSize", "10", "userId", SPUtils.getInstance().getUid());
            }

            @Override
            public void failed() {
                callback.error(null, null);
            }
        });
    }
}
