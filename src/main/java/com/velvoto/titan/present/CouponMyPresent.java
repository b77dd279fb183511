/*
 * Loads the user's coupon list page by page through a request model and pushes each page to the
 * bound view. A refresh replaces the list and a load-more appends to it. onStart must run before
 * any request because it creates the model, and onStop cancels pending calls and drops it. Both
 * request paths feed one parser, which uses the current page number to choose between replacing
 * and appending. A refresh counter lets load-more callbacks tell that a newer refresh has started.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.Coupon;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.CouponMyRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class CouponMyPresent extends Contract.ICouponMyPresent {
    /**
     * Null until onStart and again after onStop; both request methods call it without a null
     * check.
     */
    public Contract.ICouponMyModel couponMyModel;
    public static final int DEFAULT_PAGENUM = 1;
    /**
     * Page number sent with each request: a refresh resets it to 1, and each load-more adds one
     * before asking.
     */
    public int sectionId = DEFAULT_PAGENUM;
    public boolean is_loading = false;
    /**
     * Generation counter raised on every refresh. A load-more captures it and drops its reply once
     * it has changed; for example, a page-2 reply captured at 1 is discarded after a refresh
     * raises the counter to 2.
     */
    private int refreshCount = 0;

    public static CouponMyPresent newInstance() {
        return new CouponMyPresent();
    }
    @Override
    public void requestCouponMyList(int size) {
        if (isBindV()) {
            mIView.startRefresh();
        }
        // Resetting the page and clearing is_loading before the request means an in-flight
        // load-more no longer blocks new ones; its late reply is filtered out by the counter.
        sectionId = DEFAULT_PAGENUM;
        refreshCount++;
        is_loading = false;
        couponMyModel.requestCouponMyList(sectionId,size, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                getCouponBuyListSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        });
    }

    @Override
    public void requestMoreCouponMyList(int size) {
        // Guard against overlapping load-more calls; is_loading is cleared once the response is
        // handled or the request fails.
        if (is_loading) {
            return;
        }
        if (isBindV()) {
            mIView.startLoadMore();
        }
        // Increment happens before the request; a failed request steps it back so the same page
        // is asked for again on the next attempt.
        ++sectionId;
        is_loading = true;
        // Snapshot of the generation this load-more belongs to; both callbacks compare it.
        final int count = refreshCount;
        couponMyModel.requestCouponMyList(sectionId, size, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                if (count != refreshCount)
                    return;
                getCouponBuyListSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {
                if (count != refreshCount)
                    return;
                // The page never steps below the first one, so a failure cannot leave sectionId at
                // 0.
                if (sectionId > DEFAULT_PAGENUM) {
                    --sectionId;
                }
                is_loading = false;
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        });

    }

    /**
     * 解析数据
     *
     * @param response
     */
    private void getCouponBuyListSuccess(String response) {
        // Cleared first so that any early return below still allows another load-more.
        is_loading = false;
        if (TextUtils.isEmpty(response)) {
            return;
        }
        Coupon mCoupon = NetworkUtils.getInstance().sendSuccessBean(response, Coupon.class);
        // A missing bean, content or list is shown as an error, and neither finishRefresh nor
        // finishLoadMore is called on these paths.
        if (mCoupon == null || mCoupon.getContent() == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }
        List<Coupon.ContentBean.ListBean> listDatas = mCoupon.getContent().getList();
        if (listDatas == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }
        // Page number decides append versus replace; a load-more reply that arrives after a
        // refresh started is ignored.
        if (sectionId > DEFAULT_PAGENUM) {
            requestMoreCouponBuyDataSuccess(listDatas);
            if (isBindV()) {
                mIView.finishLoadMore();
            }
        }else {
            requestCouponBuyDataSuccess(listDatas);
            if (isBindV()) {
                mIView.finishRefresh();
            }
        }
    }

    private void requestCouponBuyDataSuccess(List<Coupon.ContentBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            // A non-empty first page shorter than 10 items means there is nothing more to load.
            // The threshold is fixed and ignores the size passed to the request.
            if (list.size() < 10) {
                mIView.noMoreData();
            }
        }
        if (isBindV()) {
            mIView.resetAdapterData(list);
            mIView.notifyAdapterData();
        }
        // An empty or null first page also switches the view to its empty state.
        noData(list);
    }

    /**
     * 加载更多的优惠券
     * @param list
     */
    private void requestMoreCouponBuyDataSuccess(List<Coupon.ContentBean.ListBean> list) {
        // An empty follow-up page marks the end of the list but is still passed to
        // appendAdapterData.
        if (list == null || list.size() == 0) {
            mIView.noMoreData();
        }
        if (isBindV()) {
            mIView.appendAdapterData(list);
            mIView.notifyAdapterData();
        }
        is_loading = false;
    }


    /**
     * 空数据的回调
     *
     * @param list
     */
    private void noData(List list) {
        if ((list == null || list.size() == 0)) {
            if (isBindV()) {
                mIView.noData();
            }
        }
    }


    @Override
    public void onStart() {
        // Each onStart builds a fresh model, so the presenter can be started again after onStop.
        couponMyModel = new CouponMyRequestModel();
    }

    @Override
    public void onStop() {
        if (couponMyModel == null) {
            return;
        }
        couponMyModel.clearReqCall();
        couponMyModel = null;
        // The page resets together with the model being dropped, while refreshCount keeps its
        // value.
        sectionId = DEFAULT_PAGENUM;
    }
}
