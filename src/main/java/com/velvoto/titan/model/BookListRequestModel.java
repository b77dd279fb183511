/*
 * Loads one page of a user's book list. getInitEntity first makes sure the server address config
 * is available. Its success handler reads the base URL and the book_list path from TTApp's
 * initEntity, then posts userId, pageNumber and a fixed pageSize of 10 as name/value pairs. The
 * response string goes to callback.success. A failure, whether in the config load or the request,
 * ends in callback.error(null, null).
 */
package com.velvoto.titan.model;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

public class BookListRequestModel extends Contract.BookListModel {
    @Override
    public void requestBookData(String userID, String page, CustomCallback callback) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urls) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getBook_list();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),url, new RequestUrlCallback<String>(){

                    @Override
                    public void success(String s) {
                        callback.success(null, s);
                    }

                    @Override
                    public void failed() {
                        callback.error(null, null);
                    }
                },
                        "userId",userID,
                        "pageNumber",page,
                        "pageSize","10");
            }

            @Override
            public void failed() {
                callback.error(null, null);
            }
        });
    }
}
