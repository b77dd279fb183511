/*
 * Asks the server whether the current user holds a member benefit and passes the raw response to a
 * CustomCallback. Like the match requests, it waits for TTApp's init entity and then posts to
 * member_benefit_check on the app section's base. Either outcome, success or error, is followed by
 * onFinish.
 */
package com.velvoto.titan.model;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

public class MemberRequestModel extends RequestContract.IMemberRequestModel{

    /**
     * 是否是会员
     *
     * @param execCallback
     */
    @Override
    public void requestIsMember(final CustomCallback execCallback) {
        // The one-argument form delegates to the two-argument form with a null type.
        requestIsMember(null,execCallback);
    }

    /**
     * 是否是会员
     *
     * @param type
     * @param execCallback
     */
    @Override
    public void requestIsMember(String type, final CustomCallback execCallback) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // userId is read from SPUtils when the request is sent, with no login check here.
                // "L001" is sent as the code value on every call.
                NetworkUtils.getInstance().post(
                        TTApp.getApp().initEntity.getApp().getBase(),
                        TTApp.getApp().initEntity.getApp().getUrls().getMember_benefit_check(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String result) {
                                execCallback.success(null,result);
                                execCallback.onFinish(null);
                            }

                            @Override
                            public void failed() {
                                execCallback.error(null,null);
                                execCallback.onFinish(null);
                            }
                        },
                        "userId", SPUtils.getInstance().getUid(),
                        "code","L001");
            }

            @Override
            public void failed() {
                execCallback.error(null,null);
                execCallback.onFinish(null);
            }
        });
    }
}
