/*
 * Keeps only resultStatus from Alipay's result map. A null map or a missing key leaves it null, so
 * compare with a constant first, as in "9000".equals(getResultStatus()).
 */
package com.velvoto.titan.utils;

import java.util.Map;

/**
 * The result map Alipay's payV2 returns; resultStatus "9000" is paid, "8000" pending, "6001"
 * cancelled, anything else failed.
 */
public class PayResultUtils {

    private String resultStatus;

    public PayResultUtils(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
