/* Stand-in for the Alipay SDK (not served by any registry): payment can't be made here, so every order
   comes back unpaid, with resultStatus "4000" (payment failed) and a memo saying why. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String STATUS_FAILED = "4000";
    private static final String MEMO = "Alipay is not available";

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and showLoading are ignored; the SDK would block the calling thread until the user
     * finishes paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_FAILED);
        result.put("result", "");
        result.put("memo", MEMO);
        return result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + STATUS_FAILED + "};memo={" + MEMO + "};result={}";
    }
}
