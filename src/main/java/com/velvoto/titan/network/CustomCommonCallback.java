/*
 * Adapts the xUtils string request callback: each callback logs the request url under
 * NetworkBase.TAG and hands off to a matching abstract method that subclasses implement. Call
 * setUrl before the request starts so log lines name it; otherwise the url part stays blank. In
 * onError and onCancelled the subclass method runs first, then the log line and any stack trace.
 */
package com.velvoto.titan.network;

import com.velvoto.titan.utils.LogUtils;

import org.xutils.common.Callback;

public abstract class CustomCommonCallback implements Callback.CommonCallback<String> {
    private String url = "";

    //设置请求url，用于日志输出
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.logI(NetworkBase.TAG, "onSuccess url = " + url + "\nresult = " + result);
        success(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        error(ex, isOnCallback);
        LogUtils.logI(NetworkBase.TAG, "onError  url = " + url + "\nisOnCallback = " + isOnCallback);
        if (ex != null)
            ex.printStackTrace();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        cancelled(cex);
        LogUtils.logI(NetworkBase.TAG, "onCancelled  url = " + url);
        if (cex != null)
            cex.printStackTrace();
    }

    @Override
    public void onFinished() {
        // Unlike onError and onCancelled, the log line here is written before the subclass method
        // runs.
        LogUtils.logI(NetworkBase.TAG, "onFinished  url = " + url);
        finished();
    }

    public abstract void success(String result);

    public abstract void error(Throwable ex, boolean isOnCallback);

    public abstract void cancelled(Callback.CancelledException cex);

    public abstract void finished();
}
