/*
 * Manages a one-time download of the PDF library, with isLoadPdfSo as a shared state flag.
 * loadPdfSo reads the URL from TTApp's initEntity, sets the flag to loading and downloads on a new
 * thread into a temporary file. That file is renamed into place and then checked by
 * hasPDFSoInPrivateFile. Every failure path goes through loadFailed, which sets the failed state
 * and posts a toast on the main thread, and a later call to loadPdfSo retries.
 */
package com.velvoto.titan.utils;

import android.os.Handler;
import android.os.Looper;

import com.fenvilor.mylibrary.utils.ToastUtils;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.RequestUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The PDF reader's native library (libmupdf.so) is not shipped with the app: it is downloaded once
 * from the init config's other.libmupdf_so into the app's private files and checked against
 * other.pdf_so_md5.
 */
public class LoadSoFromNetwork {

    private static final String TAG = "LoadSoFromNetwork";
    private static final String SO_NAME = "libmupdf.so";

    public static final int LOAD_NONE = 0;
    public static final int LOAD_SUCCESS = 1;
    public static final int LOAD_FAILED = 2;
    public static final int LOAD_LOADING = 3;

    /** 0 not loaded, 1 loaded, 2 the last download failed, 3 downloading. */
    public static volatile int isLoadPdfSo = LOAD_NONE;

    private static File getSoFile() {
        return new File(TTApp.getApp().application.getFilesDir(), SO_NAME);
    }

    private static RequestUrl.OtherBean getOther() {
        RequestUrl url = TTApp.getApp().initEntity;
        return url == null ? null : url.getOther();
    }

    /**
     * Whether the library is in the private files and, when the config gives an MD5, matches it.
     */
    public static boolean hasPDFSoInPrivateFile() {
        File file = getSoFile();
        // An empty file counts as missing, so a zero-byte leftover never passes.
        if (!file.exists() || file.length() == 0) {
            return false;
        }
        RequestUrl.OtherBean other = getOther();
        String md5 = other == null ? null : other.getPdf_so_md5();
        // When the config has no MD5, any non-empty file is accepted.
        if (md5 == null || md5.length() == 0) {
            return true;
        }
        try {
            // getMD5 returns an empty string for files it can't read, and that never equals a
            // non-empty configured MD5.
            return md5.equalsIgnoreCase(MD5Util.getMD5(file.getAbsolutePath()));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Downloads the library in the background; a second call while one runs does nothing.
     */
    public static synchronized void loadPdfSo() {
        // The method is synchronized, so this check and the later switch to LOAD_LOADING can't
        // interleave between two callers. A call made after success or failure starts a new
        // download.
        if (isLoadPdfSo == LOAD_LOADING) {
            return;
        }
        RequestUrl.OtherBean other = getOther();
        final String soUrl = other == null ? null : other.getLibmupdf_so();
        if (soUrl == null || soUrl.length() == 0) {
            loadFailed();
            return;
        }
        isLoadPdfSo = LOAD_LOADING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = getSoFile();
                // Writing to a .tmp file keeps a half-downloaded library from ever sitting at the
                // final name.
                File temp = new File(file.getParentFile(), SO_NAME + ".tmp");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(soUrl).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // Any status other than 200 is raised as an IOException, so it takes the same
                    // catch path as network errors.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    // The old file is removed first because renameTo may not replace an existing
                    // file. If the rename fails or the MD5 doesn't match, whatever is at the final
                    // name is deleted.
                    if (!temp.renameTo(file) || !hasPDFSoInPrivateFile()) {
                        file.delete();
                        loadFailed();
                        return;
                    }
                    isLoadPdfSo = LOAD_SUCCESS;
                } catch (Exception e) {
                    LogUtils.logE(TAG, "loadPdfSo failed: " + e);
                    // Removes a partial .tmp file so the next attempt starts clean.
                    temp.delete();
                    loadFailed();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private static void loadFailed() {
        isLoadPdfSo = LOAD_FAILED;
        showToast("高清阅读组件下载失败，请稍后重试");
    }

    private static void showToast(final String msg) {
        // The toast is posted to the main looper because loadFailed can run on the download
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.makeToast(msg);
            }
        });
    }
}
