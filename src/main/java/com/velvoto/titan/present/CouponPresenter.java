/*
 * Fetches one page of coupons by posting the user id, page number, page size and status to the
 * given path on the app's configured base address. It then hands the parsed result to the view or
 * reports an error.
 */
package com.velvoto.titan.present;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;

import okhttp3.Call;

public class CouponPresenter extends Contract.ICouponPresenter {
    private final Call call = null;

    public static CouponPresenter getInstance() {
        return new CouponPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        if (call == null) {
            return;
        }
        call.cancel();
    }

    /**
     * 获取服务器数据
     *
     * @param url
     * @param userId
     * @param pageNumber
     * @param pageSize
     * @param status
     */
    @Override
    public void getCouponData(String url, String userId, String pageNumber, String pageSize, String status) {
        // The parameters reach post as alternating name and value strings. Both callbacks return
        // early when mIView is null, so a missing view is skipped without error.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                if (mIView == null) {
                    return;
                }
                mIView.initData(JsonParserUtils.parserCouponData(response));
            }

            @Override
            public void failed() {
                if (mIView == null) {
                    return;
                }
                mIView.errorRequest();
            }
        }, "userId", userId, "pageNumber", pageNumber, "pageSize", pageSize, "status", status);
    }
}
