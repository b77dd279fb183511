/*
 * Resolves the external storage root once, when the class loads, and places the app's TTPlus
 * folder under it.
 */
package com.fenvilor.mylibrary.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files on external storage.
 */
public class SDUtil {

    /** The external storage root. */
    public static final File mSdRoot = Environment.getExternalStorageDirectory();
    public static final String mSdRootPath = mSdRoot.getPath();

    /** The app's own folder on external storage, made when missing. */
    public static String getStorageDirectory() {
        File dir = new File(mSdRootPath, "TTPlus");
        if (!dir.exists()) {
            // mkdirs creates missing parents too; the path is returned whether or not it succeeds.
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
