/*
 * Fetches the user's subscribed books, all books (optionally by type) and the list of book types.
 * Each method first calls TTApp's getInitEntity. On success it reads the base URL and endpoint
 * path from initEntity, posts name/value strings through NetworkUtils and passes the raw response
 * string to the CustomCallback. Parameter names are sent exactly as written and differ between
 * endpoints, such as userId for the subscription list and userid for the full list.
 */
package com.velvoto.titan.model;

import android.text.TextUtils;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.HashMap;

/**
 * 书籍移动模块，IBookRequestModel的实现类
 */
public class BookRequestModel extends RequestContract.IBookRequestModel {
    @Override
    public void requestSubBook(int page, CustomCallback callback) {
        // Without a type id, null is passed on as typeId.
        requestSubBook(null,page,callback);
    }

    @Override
    public void requestSubBook(String typeID,int page,  CustomCallback callback) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {

            @Override
            public void success(RequestUrl urls) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_sub();
                String uid = SPUtils.getInstance().getUid();
                // The page is sent as decimal text under pagenum; for example, page 2 becomes "2".
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),TTApp.getApp().initEntity.getApp().getUrls().getPdf_sub(), new RequestUrlCallback<String>(){

                    @Override
                    public void success(String s) {
                        callback.success(null, s);
                        callback.onFinish(null);
                    }

                    @Override
                    public void failed() {
                        callback.error(null, null);
                        callback.onFinish(null);
                    }
                },"pagenum",""+page,"userId",SPUtils.getInstance().getUid(),"typeId",typeID);
            }

            @Override
            public void failed() {
                callback.onFinish(null);
            }
        });
    }

    @Override
    public void requestAllBook(int page, CustomCallback callback) {
        // Delegates with an empty type id, which selects the untyped request below.
        requestAllBook("",page,callback);
    }

    @Override
    public void requestAllBook(String typeId, int page, CustomCallback callback) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urls) {
                // With no type id (null or empty), only userid is posted and the page is not sent.
                // With a type id, typeId, pagenum and userid are posted to the same pdf_all path.
                if(TextUtils.isEmpty(typeId)){
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),TTApp.getApp().initEntity.getApp().getUrls().getPdf_all(), new RequestUrlCallback<String>(){

                                @Override
                                public void success(String s) {
                                    callback.success(null, s);
                                }

                                @Override
                                public void failed() {
                                    callback.error(null, null);
                                }
                            },
                            "userid",SPUtils.getInstance().getUid());
                }else {

                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),TTApp.getApp().initEntity.getApp().getUrls().getPdf_all(), new RequestUrlCallback<String>(){

                                @Override
                                public void success(String s) {
                                    callback.success(null, s);
                                }

                                @Override
                                public void failed() {
                                    callback.error(null, null);
                                }
                            },
                            "typeId",typeId,
                            "pagenum",""+page,"userid",SPUtils.getInstance().getUid());
                }
            }

            @Override
            public void failed() {
                callback.error(null, null);
            }
        });
    }

    @Override
    public void requestBookType(final CustomCallback customCallback,boolean bookShelf) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl urls) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("pageNumber", "1");
                params.put("pageSize", "20");
                if (!bookShelf) {
                    params.put("type", "1");
                }
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),TTApp.getApp().initEntity.getApp().getUrls().getNews_paper_type_list(),params,new RequestUrlCallback<String>() {
                @Override
                public void success(String result) {
                    customCallback.success(null, result);
                }

                @Override
                public void failed() {
                    customCallback.error(null,null);
                }
            });
            }

            @Override
            public void failed() {

            }
        });
    }
}
