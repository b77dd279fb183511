/*
 * Drives an inner ReadPaperCommonListPresent with zero-based paging over
 * bookRequestModel.requestAllBook. That inner object keeps the page counter, the loading flag and
 * the per-type cached lists, and it updates the view. onStart creates the inner presenter, so it
 * has to run before attachMV and before every request method. onStop drops it. distributionDatas
 * treats page 0 as a refresh and any higher page as an append, stepping the page back when a
 * response cannot be used.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * mPresenter连接阅图
 */

public class ReadPaperCommonListImplementPresent extends Contract.IReadPaperCommonListPresenter {

    //默认页码
    private static final int READPDF_DEFAULT_PAGE = 0;

    /**
     * Inner presenter that holds the request model, the page counter, the loading flag and the
     * cached lists. It is set in onStart and nulled in onStop.
     */
    private ReadPaperCommonListPresent bookShelfPresent;

    public static ReadPaperCommonListImplementPresent newInstance() {
        return new ReadPaperCommonListImplementPresent();
    }

    @Override
    public void attachMV(Contract.ReadPaperCommonListView v) {
        // super stores the view in mIView, which is then forwarded, so both presenters talk to the
        // same view. This throws NullPointerException if onStart has not run.
        super.attachMV(v);
        bookShelfPresent.attachMV(mIView);
    }

    @Override
    public void onStart() {
        bookShelfPresent = new ReadPaperCommonListPresent();
        // Replaces the inner default of 1 with 0, because this presenter numbers pages from 0.
        bookShelfPresent.sectionId = READPDF_DEFAULT_PAGE;
    }

    @Override
    public void requestMember(){
        bookShelfPresent.requestMember();
    }

    @Override
    public void requestBookData(final String type, boolean isUseCache) {
        final int DEFAULT_PAGE = 0;

        if (isBindV() && mIView != null) {
            mIView.startRefresh();
        }

        // Cache path: shows the stored list for this type and ends the refresh without any network
        // call.
        if (isUseCache) {
            ArrayList datas = bookShelfPresent.getDatas(type);
            if (datas != null && datas.size() > 0) {
                bookShelfPresent.requestDataUseCache(datas);
                if (isBindV() && mIView != null)
                    mIView.finishRefresh();
                return;
            }
        }

        // Resetting to the first page makes distributionDatas treat the reply as a refresh.
        bookShelfPresent.sectionId = DEFAULT_PAGE;
        bookShelfPresent.bookRequestModel.requestAllBook(type, bookShelfPresent.sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String json) {
                distributionDatas(type, json);
            }

            @Override
            public void error(Call call, IOException e) {
                if (mIView == null) return;

                mIView.errorRequest();
            }
        });
    }

    @Override
    public void requestMoreBookData(final String type) {
        // is_loading stays true until a callback clears it, which blocks a second concurrent
        // load-more.
        if (bookShelfPresent.is_loading) {
            return;
        }

        if (isBindV() && mIView != null) {
            mIView.startLoadMore();
        }

        // Incremented before sending and undone on error. Example: page 0 becomes 1, and a failure
        // sets it back to 0.
        bookShelfPresent.sectionId += 1;
        bookShelfPresent.is_loading = true;

        bookShelfPresent.bookRequestModel.requestAllBook(type, bookShelfPresent.sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String json) {
                // The null check covers onStop clearing the inner presenter before the reply
                // arrives. In that case the reply is dropped.
                if (bookShelfPresent != null) {
                    bookShelfPresent.is_loading = false;
                    distributionDatas(type, json);
                }
            }

            @Override
            public void error(Call call, IOException e) {
                if (bookShelfPresent != null) {
                    bookShelfPresent.sectionId -= 1;
                    bookShelfPresent.is_loading = false;
                }

                if (mIView == null) return;

                mIView.errorRequest();
            }
        });
    }

    /**
     * An empty body, an unparsable body or a missing list steps the page back if it is above 0, so
     * the next load-more asks for the same page again. Example: page 2 with an empty body drops to
     * 1, and the next load-more requests 2.
     */
    protected void distributionDatas(final String type, String json) {
        // An empty body gives no view callback at all. Only the page is stepped back.
        if (TextUtils.isEmpty(json)) {
            if (bookShelfPresent.sectionId > 0) bookShelfPresent.sectionId -= 1;
            return;
        }

        PdfInFor bean = NetworkUtils.getInstance().sendSuccessBean(json, PdfInFor.class);

        if (bean == null) {
            if (bookShelfPresent.sectionId > 0) bookShelfPresent.sectionId -= 1;
            if (isBindV() && mIView != null) {
                mIView.errorRequest();
            }
            return;
        }

        List<PdfInFor.ContentBean.NewsdatasBean> datas = bean.getContent().getNewsdatas();

        if (datas == null) {
            if (bookShelfPresent.sectionId > 0) bookShelfPresent.sectionId -= 1;
            if (isBindV() && mIView != null) {
                mIView.errorRequest();
            }
            return;
        }

        // Page 0 replaces the list and ends the refresh. Higher pages append through the inner
        // presenter, which ends the load-more itself.
        if (bookShelfPresent.sectionId > 0) {
            bookShelfPresent.requestMoreBookDataSuccess(type, datas);
        } else {
            bookShelfPresent.requestDataSuccess(type, datas);
            if (isBindV() && mIView != null) {
                mIView.finishRefresh();
            }
        }
    }

    @Override
    public void detachMV() {
        // The inner presenter detaches first, while the outer one is still bound.
        bookShelfPresent.detachMV();
        super.detachMV();
    }

    @Override
    public void onStop() {
        // After this, pending load-more callbacks see null and skip their updates.
        bookShelfPresent = null;
        return;
    }

}
