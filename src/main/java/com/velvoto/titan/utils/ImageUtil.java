/*
 * Loads bitmaps from a file path or over HTTP, and returns null instead of throwing whenever the
 * source is missing, unreachable or not an image.
 */
package com.velvoto.titan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmaps read from a local file or a URL.
 */
public class ImageUtil {

    /** The stored ad image at path; null when it is not there or can't be read. */
    public static Bitmap getAdImg(String path) {
        // isFile rules out missing paths and folders before decoding.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /** Downloads and decodes an image (blocking; call it off the main thread); null on failure. */
    public static Bitmap getBitmapFromUrl(String url) {
        // startsWith("http") lets both http and https URLs through.
        if (url == null || !url.startsWith("http")) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream also returns null when the data isn't a decodable image.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            LogUtils.error("load " + url, e);
            return null;
        } finally {
            // The connection is disconnected on success and failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
