/*
 * Extends the library's NetworkBase with POST calls that all pass through postImage. postImage
 * stamps each request with the channel, time and User-Agent headers and enqueues it on one lazily
 * built OkHttpClient. There is also a GET through xUtils and thin wrappers over NetWorkHelper's
 * connectivity checks. Each call returns its Call or Cancelable so the caller can cancel it, and
 * each callback is told its URL before the request is sent.
 */
package com.velvoto.titan.network;

import android.content.Context;

import com.fenvilor.mylibrary.network.CustomCommonCallback;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.utils.CommonUtil;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.NetWorkHelper;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The direct OkHttp requests to a full URL (a form post, a multipart post, removing a comment)
 * and the network-state checks. Results reach the CustomCallback on the main thread. The log tag
 * is the library's (NetworkBase.TAG).
 */
public class NetworkBase extends com.fenvilor.mylibrary.network.NetworkBase {

    /**
     * Shared by all instances. Connect and read time out after 10 seconds, and OkHttp does not
     * retry a failed connection by itself.
     */
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
        }
        return client;
    }

    /**
     * Form POST of keyValues (key, value, key, value...) to url; an odd last key is left out.
     */
    public Call post(String url, CustomCallback callback, String... keyValues) {
        FormBody.Builder builder = new FormBody.Builder();
        if (keyValues != null) {
            // Takes the values in key, value pairs. Example: (a, 1, b) adds only a=1, and a pair
            // with a null key or a null value is skipped as a whole.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (keyValues[i] != null && keyValues[i + 1] != null) {
                    builder.add(keyValues[i], keyValues[i + 1]);
                }
            }
        }
        // Form posts and multipart posts end in postImage, so both carry the same headers.
        return postImage(url, builder.build(), callback);
    }

    /**
     * POST of a ready body, e.g. a multipart form with images.
     */
    public Call postImage(String url, RequestBody body, CustomCallback callback) {
        LogUtils.logE(TAG, "url = " + url);
        // The URL is set before enqueue, so the callback already knows it when a response or
        // failure arrives.
        callback.setUrl(url);
        // time is the send time in milliseconds. removeHeader followed by addHeader leaves only
        // the app's own User-Agent, in the form (ttplus/app version/android system version).
        Request request = new Request.Builder().url(url)
                .post(body)
                .addHeader("channel", "ttplus")
                .addHeader("time", System.currentTimeMillis() + "")
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "(" + "ttplus/" + CommonUtil.getAppVersionName(TTApp.c()) + "/android" + CommonUtil.getSystemVersion() + ")")
                .build();
        Call call = client().newCall(request);
        // enqueue runs the call on OkHttp's own threads and returns at once.
        call.enqueue(callback);
        return call;
    }

    /**
     * POST of a prepared body (a form) to url, as postImage.
     */
    public Call post(String url, RequestBody body, CustomCallback callback) {
        return postImage(url, body, callback);
    }

    /**
     * xUtils GET of prepared parameters, as the library's get of a plain url.
     */
    public Callback.Cancelable get(RequestParams params, CustomCommonCallback callback) {
        // The callback is told the URI from the parameters before the request starts.
        callback.setUrl(params.getUri());
        return x.http().get(params, callback);
    }

    /**
     * 删除评论: the comment id and the user, both DES-encoded (the form body URL-encodes them),
     * to the removecomment address.
     */
    public Call deleteComment(Context context, String commentId, CustomCallback callback) {
        // The address is the base plus the removecomment path from the init data held by TTApp, so
        // that data must be loaded before this call.
        String url = TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getRemovecomment();
        return post(url, callback, "id", SecurityUtil.encryptByteDES_2(commentId),
                "userid", SecurityUtil.encryptByteDES_2(SPUtils.getInstance().getUid()));
    }

    /**
     * Whether any network is connected.
     */
    public boolean checkConnection(Context context) {
        return NetWorkHelper.checkConnection(context);
    }

    public boolean isWifi(Context context) {
        return NetWorkHelper.isWifi(context);
    }

    /**
     * Static form that uses the application context, for code that has no Context to hand.
     */
    public static boolean isNetworkConnected() {
        return NetWorkHelper.checkConnection(TTApp.c());
    }
}
