/*
 * Keeps TTApp's has-new-pdf flag in step with the server and tells MainActivity to refresh its
 * notice display. isHasNewPdf reads the flag from the server and cancelNewPdf asks the server to
 * clear it. Both run only for a logged-in user, wait for TTApp's init entity, and send userId to
 * an endpoint taken from the app section. Responses are parsed as JSON with a type field. Network
 * and init failures have empty handlers, leaving the flag unchanged and posting no event.
 */
package com.velvoto.titan.model;

import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPdfRequestModel extends BaseRequestModel {
    public void isHasNewPdf(){
        // When logged out, no request is sent but the refresh event still goes to MainActivity, so
        // the notice view redraws from whatever flag TTApp already holds.
        if(SPUtils.getInstance().isLogin()){
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl result) {
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getHas_new_pdf();
                    NetworkUtils.getInstance().post(
                            TTApp.getApp().initEntity.getApp().getBase(),
                            url,
                            new RequestUrlCallback<String>() {
                                @Override
                                public void success(String result) {
                                    try {
                                        // A body that is not JSON throws JSONException here, which
                                        // skips both the flag update and the refresh event.
                                        JSONObject jsonObject = new JSONObject(result);
                                        boolean isSuc = "success".equals(jsonObject.optString("type"));
                                        if(isSuc){
                                            // The flag changes only when type is "success"; any
                                            // other type leaves it as it was, but the event below
                                            // is still posted.
                                            boolean hasNew = jsonObject.optJSONObject("content").optBoolean("hasNew");
                                            TTApp.getApp().setHasNewPdf(hasNew);
                                        }
                                        // Posted after every response that parses, so MainActivity
                                        // refreshes even when the server reports a non-success
                                        // type.
                                        EventPost.post(EventType.REFRESH_NOTICE_TYPE, MainActivity.class);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void failed() {

                                }
                            }, "userId", SPUtils.getInstance().getUid());
                }

                @Override
                public void failed() {

                }
            });
        }else {
            EventPost.post(EventType.REFRESH_NOTICE_TYPE, MainActivity.class);
        }
    }

    public void cancelNewPdf(){
        // When logged out, nothing is sent and no event is posted, unlike isHasNewPdf.
        if(SPUtils.getInstance().isLogin()){
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl result) {
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getCancel_new_pdf();
                    NetworkUtils.getInstance().post(
                            TTApp.getApp().initEntity.getApp().getBase(),
                            url,
                            new RequestUrlCallback<String>() {
                                @Override
                                public void success(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        boolean isSuc = "success".equals(jsonObject.optString("type"));
                                        if(isSuc){
                                            // The flag is cleared locally only after the server
                                            // confirms with type "success", and only then is the
                                            // refresh event posted. Any other type changes nothing
                                            // and sends no event.
                                            TTApp.getApp().setHasNewPdf(false);
                                            EventPost.post(EventType.REFRESH_NOTICE_TYPE, MainActivity.class);
                                        }
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void failed() {

                                }
                            }, "userId", SPUtils.getInstance().getUid());
                }

                @Override
                public void failed() {

                }
            });
        }
    }
}
