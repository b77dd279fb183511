/*
 * Builds the app's folders from the inherited mSdRootPath, creating each one when it is asked for,
 * and writes JPEGs or raw GIF bytes into them. The gallery methods chain a file write, a
 * media-scanner broadcast and a toast, and they choose success or failure from the writer's
 * result: saveFile gives null and write gives false after an IOException. File names come from
 * fileNameOf, which takes the last path segment of a URL. getInstance hands out one shared
 * instance, created lazily.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's folders (album, PDFs, PDF passwords) under the library's storage root, and saving
 * images and GIFs there and into the gallery.
 */
public class SDUtil extends com.fenvilor.mylibrary.utils.SDUtil {

    private static final String TAG = "SDUtil";

    /**
     * Computed once when the class loads, from mSdRootPath as it is at that moment. The folder is
     * not created here; dir() creates it on each save.
     */
    public static final String ALBUM_PATH = mSdRootPath + "/TTPlus/album";

    private static SDUtil instance;

    /**
     * synchronized, so two threads calling it first at the same time cannot each create an
     * instance.
     */
    public static synchronized SDUtil getInstance() {
        if (instance == null) {
            instance = new SDUtil();
        }
        return instance;
    }

    private static String dir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The mkdirs result is not checked: the path is returned whether or not the folder
            // could be made, and a failure only shows when a file is opened in it.
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /** The folder of downloaded PDFs. */
    public String getPDF_StorageDirectory() {
        return dir(mSdRootPath + "/TTPlus/pdf");
    }

    /** Same as getPDF_StorageDirectory (the name Kotlin reads as pdf_StorageDirectory). */
    public String getPdf_StorageDirectory() {
        return getPDF_StorageDirectory();
    }

    /** The folder of the PDF password database. */
    public String getPDFPassWord_StorageDirectory() {
        return dir(mSdRootPath + "/TTPlus/pdfpwd");
    }

    /**
     * Saves bitmap as a JPEG in the album folder, named by fileName's last path segment (callers pass
     * the image's URL); its path, or null on failure.
     */
    public String saveFile(Bitmap bitmap, String fileName) throws IOException {
        // The album folder is created again if needed before each save, so removing it between
        // saves does not stop writing.
        File file = new File(dir(ALBUM_PATH), fileNameOf(fileName));
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality. Try-with-resources closes the stream both
            // after writing and when opening or writing throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            LogUtils.error("save " + file, e);
            return null;
        }
    }

    /** Writes a GIF's bytes to dir under a name made from its URL. */
    public void savaGif(String url, byte[] bytes, File dir) throws IOException {
        write(new File(dir, fileNameOf(url)), bytes);
    }

    /** Saves a GIF's bytes into the album folder and tells the gallery. */
    public void savaGiftoAlbum(Context context, String url, byte[] bytes) throws IOException {
        File file = new File(dir(ALBUM_PATH), fileNameOf(url));
        if (write(file, bytes)) {
            // ACTION_MEDIA_SCANNER_SCAN_FILE with the file's Uri asks the media scanner to index
            // the file, so the gallery can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtils.getInstance().makeToast("已保存到相册");
        } else {
            ToastUtils.getInstance().makeToast("保存失败");
        }
    }

    /** Saves bitmap as fileName in the album folder and tells the gallery. */
    public void saveImageToGallery(Context context, Bitmap bitmap, String fileName) throws IOException {
        // A null path means saveFile caught an IOException and has already logged it; the failure
        // toast follows.
        String path = saveFile(bitmap, fileName);
        if (path != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
            ToastUtils.getInstance().makeToast("已保存到相册");
        } else {
            ToastUtils.getInstance().makeToast("保存失败");
        }
    }

    /** Whether a content uri still points at a row; false for null. */
    public boolean isContentUriExists(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor, or one with no rows (moveToFirst false), counts as missing.
            // Try-with-resources closes the cursor either way.
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            // Any exception from the query is reported as a missing row rather than thrown.
            return false;
        }
    }

    /** Deletes the row of a content uri; nothing for null. */
    public void deleteUri(Uri uri) {
        // Nothing happens either when EventAppLike.c() gives null. Otherwise its content resolver
        // deletes the row, and the count of deleted rows is dropped.
        if (uri == null || com.fenvilor.mylibrary.base.event.EventAppLike.c() == null) {
            return;
        }
        com.fenvilor.mylibrary.base.event.EventAppLike.c().getContentResolver().delete(uri, null, null);
    }

    private static String fileNameOf(String url) {
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // A null URL, or one ending in '/' or in a bare query, yields the current time in
        // milliseconds plus ".gif", for JPEG saves as well.
        if (name.isEmpty()) {
            name = System.currentTimeMillis() + ".gif";
        }
        return name;
    }

    private static boolean write(File file, byte[] bytes) {
        // Parent folders are made first because savaGif writes into whatever dir the caller
        // passed, which may not exist yet.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The whole array is written in one call. An IOException from opening or writing is
            // logged and turned into false.
            out.write(bytes);
            return true;
        } catch (IOException e) {
            LogUtils.error("save " + file, e);
            return false;
        }
    }
}
