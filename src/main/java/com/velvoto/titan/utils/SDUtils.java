/*
 * Starts downloads of the ad images into the album folder through NetworkUtils.loadFile, naming
 * each target file after its image URL. It also measures and empties a cache folder. The URL comes
 * either from the boot-init JSON response or from the value SPUtils stores under openAdImg;
 * downloading and any later storing happen inside loadFile.
 */
package com.velvoto.titan.utils;

import android.os.Handler;

import com.velvoto.titan.network.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The splash and open-ad images kept in the album folder (SDUtil.ALBUM_PATH), and the size and
 * clearing of a cache folder.
 */
public class SDUtils {

    private static SDUtils instance;

    public static synchronized SDUtils getInstance() {
        if (instance == null) {
            instance = new SDUtils();
        }
        return instance;
    }

    /**
     * Downloads the splash image named by the boot-init JSON (open_android_1242x2688);
     * NetworkUtils.loadFile stores its name and the JSON's values once it is written.
     */
    public void loadAdImg(String response) {
        if (response == null) {
            return;
        }
        try {
            // optString gives empty text when the key is absent. That empty URL is still passed to
            // loadFile, with a timestamped file name from albumFile.
            String url = new JSONObject(response).optString("open_android_1242x2688");
            NetworkUtils.getInstance().loadFile(url, albumFile(url), false, response);
        } catch (JSONException e) {
            LogUtils.error("boot init json", e);
        }
    }

    /** Downloads the open-ad image whose URL the last ad JSON stored (key "openAdImg"). */
    public void loadOpenAdImg() {
        String url = SPUtils.getInstance().getOneUrl("openAdImg");
        NetworkUtils.getInstance().loadFile(url, albumFile(url), true, null);
    }

    private static File albumFile(String url) {
        File dir = new File(SDUtil.ALBUM_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return new File(dir, name.isEmpty() ? "ad_" + System.currentTimeMillis() + ".jpg" : name);
    }

    /** Bytes taken by a file or a folder with everything in it. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder that cannot be read, which then counts as 0 bytes.
        // Sizes are summed recursively, so nested folders add up.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir (dir itself stays), then sends message 0 to handler so the
     * screen can show the new size.
     */
    public static void DeleteFile(File dir, Handler handler) {
        // Only the children are passed to FileUtils.deleteAll, so dir itself stays. A dir that is
        // not a folder yields null here and nothing is deleted, but the handler is still sent its
        // message.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteAll(child);
            }
        }
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }
}
