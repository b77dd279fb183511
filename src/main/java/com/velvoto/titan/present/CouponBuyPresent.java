/*
 * Loads a paged list of coupons for purchase, with pull-to-refresh and load-more. Both paths share
 * sectionId: a refresh resets it to the first page, and a load-more raises it before the request
 * and lowers it on error. refreshCount works as a generation number. Each refresh raises it, and a
 * load-more callback whose captured value no longer matches is ignored, so an old page is not
 * appended after a refresh. getCouponBuyListSuccess parses the body and, depending on whether
 * sectionId is past the first page, resets or appends the adapter data. onStart must run before
 * any request.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.CouponBuy;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.CouponBuyRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class CouponBuyPresent extends Contract.ICouponBuyPresent {
    public Contract.ICouponBuyModel couponBuyModel;
    public int sectionId = DEFAULT_PAGENUM;
    public static final int DEFAULT_PAGENUM = 1;
    /**
     * Set when load-more starts and cleared when its response or error arrives, or when a refresh
     * starts.
     */
    public boolean is_loading = false;
    /**
     * Number of refreshes started; each load-more compares it with the value it captured.
     */
    private int refreshCount = 0;

    public static CouponBuyPresent newInstance() {
        return new CouponBuyPresent();
    }

    @Override
    public void requestCouponList() {
        if (isBindV())
            mIView.startRefresh();

        sectionId = DEFAULT_PAGENUM;
        refreshCount++;
        // Clearing the flag lets load-more run again at once; the refreshCount check throws away
        // the result of any load-more still pending.
        is_loading = false;

        couponBuyModel.requestCouponBuyList(sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                getCouponBuyListSuccess(response);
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
    public void requestMoreCouponList() {
        if (is_loading)
            return;

        if (isBindV())
            mIView.startLoadMore();

        sectionId++;
        is_loading = true;
        // Captures the current generation. For example, if a load-more starts with count 2 and a
        // refresh runs before it answers, refreshCount becomes 3 and the late result is dropped.
        final int count = refreshCount;
        couponBuyModel.requestCouponBuyList(sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                if (count != refreshCount)
                    return;
                is_loading = false;
                getCouponBuyListSuccess(response);
            }

            @Override
            public void error(Call call, IOException e) {
                if (count != refreshCount)
                    return;
                // Undo the increment so the next load-more retries the same page.
                sectionId--;
                is_loading = false;
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        });
    }

    private void getCouponBuyListSuccess(String response) {
        if (TextUtils.isEmpty(response))
            return;

        CouponBuy successBean = NetworkUtils.getInstance().sendSuccessBean(response, CouponBuy.class);
        if (successBean == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }

        if (successBean.getContent() == null || successBean.getContent().getList() == null) {
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }

        // 因为传过来的是对象，所以要拿出来list集合
        if (sectionId > DEFAULT_PAGENUM) {
            requestMoreCouponBuyDataSuccess(successBean.getContent());
            if (isBindV())
                mIView.finishLoadMore();
        } else {
            requestCouponBuyDataSuccess(successBean.getContent());
            if (isBindV())
                mIView.finishRefresh();
        }

    }

    private void requestCouponBuyDataSuccess(CouponBuy.ContentBean content) {
        List<CouponBuy.ContentBean.ListBean> list = content.getList();
        if (list != null && list.size() > 0) {
            // Fewer than 10 items on the first page means the list is complete.
            if (list.size() < 10) {
                mIView.noMoreData();
            }
        }
        if (isBindV()) {
            mIView.resetAdapterData(content);
            mIView.notifyAdapterData();
        }
        noData(list);
    }


    private void requestMoreCouponBuyDataSuccess(CouponBuy.ContentBean content) {
        List<CouponBuy.ContentBean.ListBean> list = content.getList();
        // An empty later page marks the end, but its content is still appended and the adapter
        // notified.
        if (list == null || list.size() == 0) {
            mIView.noMoreData();
        }
        if (isBindV()) {
            mIView.appendAdapterData(content);
            mIView.notifyAdapterData();
        }
        is_loading = false;
    }


    private void noData(List list) {
        if (list == null || list.size() == 0) {
            if (isBindV()) {
                mIView.noData();
            }
        }
    }


    @Override
    public void onStart() {
        couponBuyModel = new CouponBuyRequestModel();
    }

    @Override
    public void onStop() {
        if (couponBuyModel == null) {
            return;
        }
        // 取消网络请求
        couponBuyModel.clearReqCall();
        couponBuyModel = null;
        // Reset so a restarted presenter begins on the first page.
        sectionId = DEFAULT_PAGENUM;
    }
}
