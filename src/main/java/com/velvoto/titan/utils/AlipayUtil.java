/*
 * The result reaches the caller only through handler, so it is processed on that Handler's thread;
 * each pay call starts a new thread that ends after sending one message.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay payment: hands the signed order string from the server to the Alipay SDK and posts the
 * SDK's result map to the caller's Handler as what = 1, obj = the map (see {@link PayResultUtils}).
 */
public class AlipayUtil {

    public static final int SDK_PAY_FLAG = 1;

    /**
     * The SDK call blocks until payment ends, so it runs off the main thread.
     */
    public static void pay(final Activity activity, final Handler handler, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // The true argument asks the SDK to show its loading indicator while it works.
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The receiver matches what against SDK_PAY_FLAG and casts obj back to Map<String,
                // String>.
                handler.sendMessage(msg);
            }
        }).start();
    }
}
