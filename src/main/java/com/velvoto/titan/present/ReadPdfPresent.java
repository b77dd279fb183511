/*
 * Drives an inner BookShelfPresent with zero-based paging over its
 * bookRequestModel.requestAllBook. Parsed pages go to its refresh or append handlers, and
 * membership, book types, the current type id and tab switching are forwarded to it unchanged.
 * onStart creates the inner presenter, so it has to run before attachMV and every forwarding
 * method. onStop drops it. Empty or unusable replies step the page counter back through
 * stepBackLoadMorePage.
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
 * present连接阅图
 */

public class ReadPdfPresent extends Contract.IReadPdfPresent {

    //默认页码
    private static final int READPDF_DEFAULT_PAGE = 0;

    /**
     * Created in onStart at page 0 and nulled in onStop.
     */
    private BookShelfPresent bookShelfPresent;

    public static ReadPdfPresent newInstance() {
        return new ReadPdfPresent();
    }

    @Override
    public void attachMV(Contract.IBookShelfViewBookView v) {
        super.attachMV(v);
        // Forwards the same view that super just stored, so the inner presenter updates it
        // directly.
        bookShelfPresent.attachMV(mIView);
    }

    @Override
    public void onStart() {
        bookShelfPresent = new BookShelfPresent();
        // Paging here starts at 0, not at the inner presenter's own default.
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

        // Reset so that distributionDatas treats the reply as a refresh.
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
        if (bookShelfPresent.is_loading) {
            return;
        }

        if (isBindV() && mIView != null) {
            mIView.startLoadMore();
        }

        // Incremented before sending and undone on error. is_loading blocks concurrent load-more
        // until a callback clears it.
        bookShelfPresent.sectionId += 1;
        bookShelfPresent.is_loading = true;

        bookShelfPresent.bookRequestModel.requestAllBook(type, bookShelfPresent.sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String json) {
                // is_loading is cleared only while the inner presenter still exists.
                // distributionDatas is called either way and returns early when no view is bound.
                if (bookShelfPresent != null) {
                    bookShelfPresent.is_loading = false;
                }
                distributionDatas(type, json);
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

    protected void distributionDatas(final String type, String json) {
        // Returning here also skips the page step-back, so an unbound view keeps the advanced
        // page.
        if (!isBindV()) return;

        if (TextUtils.isEmpty(json)) {
            stepBackLoadMorePage();
            return;
        }

        PdfInFor bean = NetworkUtils.getInstance().sendSuccessBean(json, PdfInFor.class);

        if (bean == null) {
            stepBackLoadMorePage();
            if (isBindV() && mIView != null) {
                mIView.errorRequest();
            }
            return;
        }

        List<PdfInFor.ContentBean.NewsdatasBean> datas = bean.getContent().getNewsdatas();

        if (datas == null) {
            stepBackLoadMorePage();
            if (isBindV() && mIView != null) {
                mIView.errorRequest();
            }
            return;
        }

        // Page 0 replaces the list and ends the refresh. Higher pages append.
        if (bookShelfPresent.sectionId > 0) {
            bookShelfPresent.requestMoreBookDataSuccess(type, datas);
        } else {
            bookShelfPresent.requestDataSuccess(type, datas);
            if (isBindV() && mIView != null) {
                mIView.finishRefresh();
            }
        }
    }

    /**
     * Decrements only above 0 and only while the inner presenter exists, so a failure on page 0
     * stays at 0. Example: page 2 becomes 1.
     */
    private void stepBackLoadMorePage() {
        if (bookShelfPresent != null && bookShelfPresent.sectionId > 0) {
            bookShelfPresent.sectionId -= 1;
        }
    }

    @Override
    public void requestBookType(boolean isUseCache) {
        bookShelfPresent.requestBookType(isUseCache);
    }

    @Override
    public String currentTypeId() {
        return bookShelfPresent.currentTypeId();
    }

    @Override
    public void switchTab(String option) {
        bookShelfPresent.switchTab(option);
    }

    @Override
    public void detachMV() {
        // The inner presenter detaches before the outer one.
        bookShelfPresent.detachMV();
        super.detachMV();
    }

    @Override
    public void onStop() {
        // After this, the forwarding methods and pending replies see a null inner presenter.
        bookShelfPresent = null;
        return;
    }

}
