/*
 * Rebases a URL onto a prefix. The result keeps the target's path, query and fragment, but puts
 * the prefix's path segments first and takes the prefix's scheme, host and port.
 */
package com.velvoto.titan.mvvm.util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class MyUrlParser {

    /**
     *例如
     * prefixUrl:：https://api.example/v3/news/school/1222
     * targetUrl:：http://app.example/article/123456?pay=1
     * return url like https://api.example/v3/news/school/1222/article/123456?pay=1
     */
    public static HttpUrl parseUrl(HttpUrl prefixUrl, HttpUrl targetUrl) {
        if (prefixUrl == null) {
            return targetUrl;
        } else {
            HttpUrl.Builder builder = targetUrl.newBuilder();
            // Removing index 0 pathSize times empties the path, because each removal shifts the
            // remaining segments down.
            for (int i = 0; i < targetUrl.pathSize(); i++) {
                builder.removePathSegment(0);
            }
            List<String> newPaths = new ArrayList<>();
            // Encoded segments are carried over as they are, without being decoded and encoded
            // again.
            newPaths.addAll(prefixUrl.encodedPathSegments());
            newPaths.addAll(targetUrl.encodedPathSegments());
            for (String newPath : newPaths) {
                builder.addEncodedPathSegment(newPath);
            }
            return builder.scheme(prefixUrl.scheme()).host(prefixUrl.host()).port(prefixUrl.port()).build();
        }
    }

}
