/*
 * Adapts OkHttp's Callback so that results reach subclasses through MainHandler. OkHttp calls
 * onFailure or onResponse on its own thread, and the response body is read there. Then success or
 * error, and after it onFinish, are posted through MainHandler, so onFinish is posted after the
 * outcome on every path. Subclasses must implement success and may override onFinish and error,
 * which by default shows a request-error toast.
 */
package com.velvoto.titan.network;

import com.velvoto.titan.handler.MainHandler;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class CustomCallback implements Callback{
    private String url;
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        LogUtils.logE(NetworkBase.TAG, "onFailure url = "+url);
        e.printStackTrace();
        // Both calls share one posted task, so error always runs before onFinish.
        MainHandler.getInstance().post(() -> {
            onErr(call, e);
            onFinish(call);
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String result;
        try {
            // Reading the body here keeps it off the main thread; a null body or a read failure
            // lands in the catch.
            result = response.body().string();
        } catch (Exception e) {
            LogUtils.logE(NetworkBase.TAG, "onResponse msg = "+response.message());
            e.printStackTrace();
            // onErr posts error first, and onFinish is then posted separately behind it.
            onErr(call, new IOException("get result failure"));
            MainHandler.getInstance().post(() -> onFinish(call));
            return;
        }
        LogUtils.logE(NetworkBase.TAG, "onResponse url = "+url+
                "\nresult = "+result);
        if (result == null) {//成功却没有返回数据
            onErr(call, new IOException("result is null"));
        }else {
            next(call, result);
        }
        MainHandler.getInstance().post(() -> onFinish(call));
    }

    private void next(Call call, final String result){
        MainHandler.getInstance().post(() -> success(call, result));
    }

    private void onErr(Call call, final IOException e) {
        MainHandler.getInstance().post(() -> error(call, e));
    }

    public void error(Call call, final IOException e) {
        ToastUtils.getInstance().makeRequestErrorToast();
    }

    public void onFinish(Call call) {}

    public abstract void success(Call call, String result);
}
