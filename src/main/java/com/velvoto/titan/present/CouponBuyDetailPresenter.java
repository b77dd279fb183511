/*
 * Shows the purchase details of one coupon and carries out its purchase. onStart creates the
 * request model that requestCouponBuyDetail and exeCouponBuy both use, and onStop cancels its
 * pending calls and drops it, so requests belong between the two. Each response body is parsed
 * into a bean. A null bean, or for the detail a missing content or getOne() part, is reported to
 * the view as an error; otherwise the whole bean goes to the matching view callback.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.BuyCouponResponse;
import com.velvoto.titan.bean.CouponBuyDetail;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.CouponBuyDetailRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;

import okhttp3.Call;

public class CouponBuyDetailPresenter extends Contract.ICouponBuyDetailPresent {
    public Contract.ICouponBuyDetailModel couponBuyDetailModel;

    public static CouponBuyDetailPresenter getInstance() {
        return new CouponBuyDetailPresenter();
    }

    @Override
    public void onStart() {
        couponBuyDetailModel = new CouponBuyDetailRequestModel();
    }

    @Override
    public void onStop() {
        if (couponBuyDetailModel == null)
            return;
        couponBuyDetailModel.clearReqCall();
        couponBuyDetailModel = null;
    }

    @Override
    public void requestCouponBuyDetail(String couponId) {
        couponBuyDetailModel.requestCouponBuyDetail(couponId, new CustomCallback() {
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
        // An empty body returns without telling the view, so the screen gets neither data nor an
        // error.
        if (TextUtils.isEmpty(response))
            return;

        CouponBuyDetail successBean = NetworkUtils.getInstance().sendSuccessBean(response, CouponBuyDetail.class);
        if (successBean == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }

        // The detail is shown only when both the content and its getOne() part are present; if
        // either is missing, the request counts as failed.
        if (successBean.getContent() == null || successBean.getContent().getOne() == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }

        mIView.onRequestCouponBuyDetail(successBean);

    }

    @Override
    public void exeCouponBuy(String couponId) {
        couponBuyDetailModel.exeCouponBuy(couponId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                CouponBuySuccess(response);
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        });
    }

    private void CouponBuySuccess(String response) {
        if (TextUtils.isEmpty(response))
            return;

        // The purchase result is passed on whole without checking its content, so the view decides
        // what the outcome means.
        BuyCouponResponse successBean = NetworkUtils.getInstance().sendSuccessBean(response, BuyCouponResponse.class);
        if (successBean == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }

        mIView.onExeCouponBuy(successBean);
    }
}
