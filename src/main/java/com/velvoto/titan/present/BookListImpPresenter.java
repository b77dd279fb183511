/*
 * Loads a paged list of publications for the current user and hands each page to the view. onStart
 * creates the request model that requestBookData and requestMoreBookData both use, so onStart must
 * run before either, and onStop cancels pending calls and drops the model. A refresh resets the
 * page counter to 1. A load-more advances the counter first and steps it back when the request or
 * parsing fails, so the next attempt asks for the same page. Both paths pass their responses to
 * getBookListSuccess, whose isMore flag picks append or replace.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.BookBean;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.BookListRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 刊物列表
 *
 */

public class BookListImpPresenter extends Contract.BookListPresenter {
    /**
     * Page last requested, starting at 1; the rollbacks below never take it under 1.
     */
    private int PAGE_NUM = 1;
    public Contract.BookListModel bookListModel;

    public static BookListImpPresenter getInstance() {
        return new BookListImpPresenter();
    }

    @Override
    public void onStart() {
        bookListModel = new BookListRequestModel();
    }

    @Override
    public void onStop() {
        if (bookListModel == null) {
            return;
        }
        // 取消网络请求
        bookListModel.clearReqCall();
        bookListModel = null;
    }

    @Override
    public void requestBookData() {
        // A refresh always asks for the first page, passed as the string "1" like the later pages.
        PAGE_NUM = 1;
        bookListModel.requestBookData(SPUtils.getInstance().getUid(), "1", new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                getBookListSuccess(response, false);
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV())
                    mIView.errorRequest();
            }
        });
    }

    @Override
    public void requestMoreBookData() {
        // The counter is raised before the call, so from page 1 the request is for "2".
        PAGE_NUM++;
        bookListModel.requestBookData(SPUtils.getInstance().getUid(), "" + PAGE_NUM, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                getBookListSuccess(response, true);
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV())
                    mIView.errorRequest();

                // Undo the increment so a retry asks for the same page; the > 1 check keeps the
                // counter at or above the first page.
                if (PAGE_NUM > 1)
                    PAGE_NUM--;
            }
        });
    }

    private void getBookListSuccess(String response, boolean isMore) {
        // An empty body is dropped without showing an error, and a load-more page number is not
        // rolled back here.
        if (TextUtils.isEmpty(response))
            return;

        BookBean bookBean = NetworkUtils.getInstance().sendSuccessBean(response, BookBean.class);
        if (bookBean == null) {
            if (isBindV())
                mIView.errorRequest();
            if (isMore && PAGE_NUM > 1)
                PAGE_NUM--;
            return;
        }

        BookBean.ContentBean contentBean = bookBean.getContent();
        if (contentBean == null) {
            if (isBindV())
                mIView.errorRequest();
            if (isMore && PAGE_NUM > 1)
                PAGE_NUM--;
            return;
        }

        if (isMore) {
            mIView.setMoreBookData(contentBean);
        } else {
            mIView.setBookListData(contentBean);
        }

    }
}
