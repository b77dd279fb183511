/*
 * Handles a custom PDF-link broadcast: it shows the action and data extras in a toast, then opens
 * a web view page chosen by the data value.
 */
package com.velvoto.titan.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * PDF 链接广播 Receiver
 */
public class PdfLinkReceiver extends BroadcastReceiver {

    public PdfLinkReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        // A missing extras Bundle is swapped for an empty one, so the lookups below yield null
        // instead of throwing, and the toast then shows "null".
        if (bundle == null) bundle = new Bundle();
        if ("com.velvoto.titan.intent.PDFLINK".equals(intent.getAction())) {
            ToastUtils.getInstance().makeToast("action:" + bundle.get("action") + " data:" + bundle.get("data"));
            // Only the exact data string "aaa" picks the first page. Any other value, including
            // none, opens the second.
            if ("aaa".equals(bundle.get("data"))) {
                IntentUtils.openWebView(context, "http://www.baidu.com", "#ffffffff", "#ff000000", "black",false);
            } else {
                IntentUtils.openWebView(context, "http://www.bing.com", "#ffffffff", "#ff000000", "black",false);
            }
        }
    }
}
