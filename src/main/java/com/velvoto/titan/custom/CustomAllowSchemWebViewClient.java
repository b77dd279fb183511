/*
 * Overrides one WebView callback: returning false lets the WebView load the URL, returning true
 * tells it the app has taken it.
 */
package com.velvoto.titan.custom;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that keeps http(s), file and javascript pages in the WebView and hands any other
 * scheme (tel:, mailto:, another app's scheme) to the app that handles it; a scheme nothing
 * handles is ignored.
 */
public class CustomAllowSchemWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // A URL without a scheme, such as a relative one, also stays in the WebView;
        // equalsIgnoreCase lets HTTPS match too.
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("file") || scheme.equalsIgnoreCase("javascript")
                || scheme.equalsIgnoreCase("about")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an Activity needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returns true even when no app took the intent, so the WebView never loads the foreign
        // scheme itself.
        return true;
    }
}
