/*
 * Base class for request models. It records in-flight OkHttp calls under an alias so they can be
 * cancelled one at a time or all together. addReqCallbacks stores a call, keyed by its request URL
 * when no alias is given. removeReqCall cancels one call by alias or by its URL, and clearReqCall
 * cancels them all and empties the map. testConnection reports success at once without any network
 * request.
 */
package com.velvoto.titan.model;

import android.text.TextUtils;

import com.velvoto.titan.network.CustomCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class BaseRequestModel {
    private Map<String, Call> requestingCall = new HashMap<>();

    /**
     * 移除请求
     * @param call
     */
    public void removeReqCall(Call call){
        if (call == null) return;
        String requrl = call.request().url().toString();
        removeReqCall(requrl);
    }

    /**
     * 移除请求
     * @param reqAlias
     */
    public void removeReqCall(String reqAlias) {
        if (requestingCall == null || requestingCall.isEmpty()) return;
        Call call = requestingCall.get(reqAlias);
        if (call == null) return;
        if (call.isExecuted()) {
            call.cancel();
        }
    }

    /**
     * 清除未完成的请求
     */
    public void clearReqCall() {
        if (requestingCall == null && requestingCall.isEmpty()) return;
        for (String key : requestingCall.keySet()) {
            Call call = requestingCall.get(key);
            if (call == null) return;
            if (call.isExecuted()) {
                call.cancel();
            }
        }
        requestingCall.clear();
    }

    /**
     * 添加请求方法
     * @param alias
     * @param call
     */
    public void addReqCallbacks(String alias, Call call){
        if (call == null) return;
        if (TextUtils.isEmpty(alias)) alias = call.request().url().toString();
        if (requestingCall == null) requestingCall = new HashMap<>();
        // A second call under the same alias replaces the first in the map without cancelling it.
        requestingCall.put(alias,call);
    }

    /**
     * 测试网络连接
     *
     * @param callback
     */
    public void testConnection(final CustomCallback callback){
        callback.success(null, "");
    }
}
