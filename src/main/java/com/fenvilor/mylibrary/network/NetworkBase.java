/*
 * Each call first tells the callback its url, then starts the xUtils request and returns its
 * handle, which the caller may cancel.
 */
package com.fenvilor.mylibrary.network;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The library's network calls, made with xUtils: a GET of a full url and a POST of prepared
 * parameters, each answering through a {@link CustomCommonCallback}. Its callbacks log under TAG.
 */
public class NetworkBase {

    public static final String TAG = "NetworkBase";

    public Callback.Cancelable get(String url, CustomCommonCallback callback) {
        // Set before the request starts, so the callback knows its url by the time any result
        // arrives.
        callback.setUrl(url);
        return x.http().get(new RequestParams(url), callback);
    }

    public Callback.Cancelable post(RequestParams params, CustomCommonCallback callback) {
        // A POST passes no separate url, so the url is read from the params.
        callback.setUrl(params.getUri());
        return x.http().post(params, callback);
    }
}
