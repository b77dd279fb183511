/*
 * Fetches one page of the year card list. It first resolves the app's init entity and then posts
 * to its yearcard_list URL, reporting back through the caller's CustomCallback.
 */
package com.velvoto.titan.model;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

public class YearCardRequestModel extends RequestContract.IYearCardModel {

    @Override
    public void requestYearCardList(final int page_num, final CustomCallback callback) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                // The request sends the page number as text, a fixed page size of 10 and the
                // stored user id.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getYearcard_list(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String data) {
                                // The raw response string is passed on unparsed; onFinish is not
                                // called on this path, unlike the two failure paths.
                                callback.success(null, data);
                            }

                            @Override
                            public void failed() {
                                // A failed request reports error and then onFinish, both with null
                                // arguments.
                                callback.error(null, null);
                                callback.onFinish(null);
                            }
                        }, "pageNumber", "" + page_num, "pageSize", "10", "userId", SPUtils.getInstance().getUid());
            }

            @Override
            public void failed() {
                // If the init entity cannot be resolved, the same error-then-finish sequence is
                // reported and no request is made.
                callback.error(null, null);
                callback.onFinish(null);
            }
        });
    }
}
