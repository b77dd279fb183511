/*
 * Fetches the details of one coupon and passes them to the view. onStart creates the request model
 * used by requestCouponDetail, and onStop cancels its pending calls and clears it, so requests
 * belong between the two. The response body is parsed into a bean. A null bean, or a missing
 * content or getOne() part, is reported as an error and never reaches onRequestCouponDetail.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.CouponDetail;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.CouponDetailRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;

import okhttp3.Call;

public class CouponDetailPresenter extends Contract.ICouponDetailPresent {
    public Contract.ICouponDetailModel couponDetailModel;

    public static CouponDetailPresenter getInstance() {
        return new CouponDetailPresenter();
    }

    @Override
    public void onStart() {
        couponDetailModel = new CouponDetailRequestModel();
    }

    @Override
    public void onStop() {
        if (couponDetailModel == null)
            return;
        couponDetailModel.clearReqCall();
        couponDetailModel = null;
    }

    @Override
    public void requestCouponDetail(String couponId) {
        couponDetailModel.requestCouponDetail(couponId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                getCouponDetailSuccess(response);
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        });
    }

    private void getCouponDetailSuccess(String response) {
        // An empty body ends the request quietly, with neither data nor an error sent to the view.
        if (TextUtils.isEmpty(response))
            return;

        CouponDetail successBean = NetworkUtils.getInstance().sendSuccessBean(response, CouponDetail.class);
        if (successBean == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }

        // content is first read as a field and then through getContent(); the detail goes to the
        // view only when both content and its getOne() part exist.
        if (successBean.content == null
                || successBean.getContent().getOne() == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }

        if (successBean.getContent().getOne() == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }

        mIView.onRequestCouponDetail(successBean);


    }
}
