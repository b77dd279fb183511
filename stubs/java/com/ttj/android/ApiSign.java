/*
 * Stand-in for com.ttj.android.ApiSign, the request-signing library (not served by any registry; its
 * signing secret is not part of the sources). It adds what a signed request carries: the time of
 * signing and a sign, the MD5 of the parameters sorted by name plus a key of this stand-in's own
 * (LOCAL_KEY), so it signs nothing the real server would accept. The backend stand-in ignores both.
 */
package com.ttj.android;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ApiSign {

    /** This stand-in's own key; not the product's secret. */
    private static final String LOCAL_KEY = "local-stand-in-key";

    /** A copy of params with "timestamp" (seconds) and "sign" added; null values are left out. */
    public static Map<String, ?> signed_params(Map<String, ?> params) {
        HashMap<String, Object> signed = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    signed.put(entry.getKey(), entry.getValue());
                }
            }
        }
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(signed).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(LOCAL_KEY);
        signed.put("sign", md5(text.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
