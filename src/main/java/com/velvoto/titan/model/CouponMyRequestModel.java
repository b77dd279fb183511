/*
 * Loads one page of the current user's coupons, filtered by coupon state. The request runs in two
 * asynchronous steps. First the app's init entity is obtained. Then the coupon list path and base
 * address are read from it and a form POST is sent. Both the response body and any failure are
 * passed to the caller's CustomCallback, with null as its first argument.
 */
package com.velvoto.titan.model;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class CouponMyRequestModel extends Contract.ICouponMyModel {

    @Override
    public void requestCouponMyList(final int pageNum, final int status, final CustomCallback callback) {

        // The RequestUrl handed to this callback is not read; the path and base come from the
        // application's initEntity field once loading succeeds.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl url) {

                Map<String, String> map = new HashMap<>();
                String url_ = TTApp.getApp().initEntity.getApp().getUrls().getCoupon_my_list();

                map.put("pageNumber", pageNum + "");
                // Page size is fixed at 10 for every request.
                map.put("pageSize", "10");
                map.put("userId", SPUtils.getInstance().getUid());

                // Status 0 maps to UNUSE and 1 to USED; any other value, e.g. 2 or -1, maps to
                // EXPIRED.
                if(status == 0){
                    map.put("status", "UNUSE");
                }else  if(status == 1){
                    map.put("status", "USED");
                }else{
                    map.put("status", "EXPIRED");
                }

                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url_, map, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String url) {
                        // The raw response string is passed as the second argument; the first is
                        // always null.
                        callback.success(null, url);
                    }

                    @Override
                    public void failed() {
                        callback.error(null, null);
                    }
                });
            }

            // If the init entity cannot be loaded, the caller's callback receives an error.
            @Override
            public void failed() {
                callback.error(null, null);
            }
        });


    }

}
