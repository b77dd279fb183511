/*
 * Adapts the xUtils string callback: each xUtils event is logged with the request URL and
 * forwarded to the matching abstract hook that subclasses implement.
 */
package com.fenvilor.mylibrary.network;

import com.fenvilor.mylibrary.utils.LogUtils;

import org.xutils.common.Callback;

/**
 * xUtils CommonCallback
 */
@SuppressWarnings("all")
public abstract class CustomCommonCallback implements Callback.CommonCallback<String> {
    /**
     * Defaults to an empty string, so logs show no URL unless setUrl is called before the request.
     */
    private String url = "";

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onSuccess(String result) {
        // Success is logged before success runs, while error and cancelled run their hooks first
        // and log afterwards.
        LogUtils.logI(NetworkBase.TAG, "onSuccess url = " + url + '\n' + "result = " + result);
        success(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        error(ex, isOnCallback);
        LogUtils.logI(NetworkBase.TAG, "onError  url = " + url + '\n' + "isOnCallback = " + isOnCallback);
        if (ex != null) ex.printStackTrace();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        cancelled(cex);
        LogUtils.logI(NetworkBase.TAG, "onCancelled  url = " + url);
        if (cex != null) cex.printStackTrace();
    }

    @Override
    public void onFinished() {
        LogUtils.logI(NetworkBase.TAG, "onFinished  url = " + url);
        finished();
    }

    public abstract void success(String result);

    public abstract void error(Throwable ex, boolean isOnCallback);

    public abstract void cancelled(Callback.CancelledException cex);

    public abstract void finished();
}
