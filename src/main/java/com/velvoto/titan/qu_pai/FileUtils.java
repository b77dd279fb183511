/*
 * getStorageDir resolves the folder, and newOutgoingFilePath builds a .mp4 name inside it from the
 * current time in milliseconds.
 */
package com.velvoto.titan.qu_pai;

import android.content.Context;

import java.io.File;

/**
 * Where recorded videos are kept: a "qupai" folder in the app's external files, and a new file
 * name there for each recording.
 */
public class FileUtils {

    /**
     * The recordings folder, made if missing; null when external storage is not available.
     */
    public static File getStorageDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            return null;
        }
        File dir = new File(base, "qupai");
        // mkdirs also returns false when the folder already exists, so its result is not used.
        dir.mkdirs();
        return dir;
    }

    /**
     * Path of a new recording file in the recordings folder, named by the current time.
     */
    public static String newOutgoingFilePath(Context context) {
        // When getStorageDir returns null, File takes the child name alone, giving a bare relative
        // name. Two calls in the same millisecond give the same path.
        return new File(getStorageDir(context), System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
