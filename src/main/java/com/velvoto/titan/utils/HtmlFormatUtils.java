/*
 * Builds HTML strings for WebViews. getHtmlData wraps a body in a page with viewport and
 * image-width styles, and the error page and asset fallbacks reuse it. Asset text is read whole
 * through readAsset, which returns the caller's fallback instead of throwing, so callers always
 * get a string.
 */
package com.velvoto.titan.utils;

import com.fenvilor.mylibrary.base.event.EventAppLike;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * HTML pieces for the WebViews: page wrapper, the offline error page, and the scripts and
 * documents shipped in the app's assets (empty or a short notice when an asset is absent).
 */
public class HtmlFormatUtils {

    /** Wraps body in a page that fits the screen width. */
    public static String getHtmlData(String body) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:0 12px;word-wrap:break-word;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    /** Makes the images of content as wide as the screen at most. */
    public static String setScreenWidth(String content) {
        if (content == null) {
            return "";
        }
        // (?i) makes the match case-insensitive and the replacement writes a lower-case tag, so
        // <IMG src=a> becomes <img style="max-width:100%;height:auto;" src=a>.
        return content.replaceAll("(?i)<img", "<img style=\"max-width:100%;height:auto;\"");
    }

    /** The page shown when a page can't be loaded. */
    public static String getErrorPage() {
        return getHtmlData("<div style=\"text-align:center;margin-top:40%;color:#999999;font-size:15px;\">"
                + "网络不给力，请检查网络后重试</div>");
    }

    /** The Zepto script, from assets/js/zepto.min.js. */
    public static String getZepToJS() {
        return readAsset("js/zepto.min.js", "");
    }

    /** The GIF player script, from assets/js/gifplayer.js. */
    public static String getGifPlayerJS() {
        return readAsset("js/gifplayer.js", "");
    }

    /** The user agreement, from assets/html/user_agreement.html. */
    public static String getUserAgreement() {
        return readAsset("html/user_agreement.html", getHtmlData("<h3>用户协议</h3>"));
    }

    /** The privacy policy, from assets/html/privacy_policy.html. */
    public static String getPrivacyPolicy() {
        return readAsset("html/privacy_policy.html", getHtmlData("<h3>隐私政策</h3>"));
    }

    private static String readAsset(String name, String fallback) {
        // A null EventAppLike.c() returns the fallback before getAssets would be called on it.
        if (EventAppLike.c() == null) {
            return fallback;
        }
        // A missing asset throws FileNotFoundException, which is an IOException, and the catch
        // turns it into the fallback.
        try (InputStream in = EventAppLike.c().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are gathered first and decoded once as UTF-8, so multi-byte characters
            // split across buffer reads stay intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return fallback;
        }
    }
}
