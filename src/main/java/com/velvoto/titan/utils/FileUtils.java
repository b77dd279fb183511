/*
 * Static helpers for files and images with no shared state: size text for display, bitmap
 * conversion, whole-file reads, extension-filtered listing, and deletion. Listing and deleting
 * both walk folders through recursive helpers. The read and delete helpers report failure as null
 * or false rather than throwing exceptions.
 */
package com.velvoto.titan.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Files: sizes for display, listing, deleting, and bytes of bitmaps and files.
 */
public class FileUtils {

    /** A byte count as "B", "K", "M" or "G" with two decimals. */
    public static String formetFileSize(long size) {
        // The pattern always prints two decimals, so 512 gives "512.00B" and 1536 gives 1536 /
        // 1024 = 1.5, shown as "1.50K". Zero and negative sizes return "0B" without formatting.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "M";
        }
        return df.format((double) size / 1073741824) + "G";
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // A BitmapDrawable that holds a bitmap returns that bitmap directly, without drawing.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as plain colours, report -1. Clamping to 1 keeps
        // createBitmap from rejecting a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the bitmap's size makes draw fill the whole bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** bitmap as PNG bytes. */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The bytes of a file; null when it can't be read. */
    public static byte[] File2byte(String filePath) {
        // Try-with-resources closes the stream on every path. A missing file raises
        // FileNotFoundException, which is an IOException, so it also returns null.
        try (InputStream in = new FileInputStream(filePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            LogUtils.error("read " + filePath, e);
            return null;
        }
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    /**
     * Paths of the files in dir whose extension is one of extensions (any file when null),
     * going into subfolders when recursive; empty when dir is missing.
     */
    public static List<String> getFiles(String dir, String[] extensions, boolean recursive) {
        List<String> result = new ArrayList<>();
        collect(new File(dir), extensions, recursive, result);
        return result;
    }

    private static void collect(File dir, String[] extensions, boolean recursive, List<String> result) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is missing, is not a folder or can't be read, and that
        // is how getFiles ends up empty.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    collect(file, extensions, true, result);
                }
            } else if (extensions == null || hasExtension(file.getName(), extensions)) {
                result.add(file.getPath());
            }
        }
    }

    private static boolean hasExtension(String name, String[] extensions) {
        // Takes the text after the last dot, so "a.tar.gz" gives "gz", compared without regard to
        // case. A name with no dot yields the whole name, because lastIndexOf gives -1.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        for (String e : extensions) {
            if (e.equalsIgnoreCase(ext)) {
                return true;
            }
        }
        return false;
    }

    /** Deletes a file; true when it is gone. */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // A path that doesn't exist counts as deleted. A folder is never deleted here and returns
        // false.
        return !file.exists() || (file.isFile() && file.delete());
    }

    /** Deletes a folder and everything in it. */
    public static boolean deleteDir(String dirPath) {
        return deleteAll(new File(dirPath));
    }

    /** Deletes a file, or a folder with everything in it; true when it is gone. */
    public static boolean deleteAll(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are deleted first because File.delete only removes empty folders.
                    // Their results are not checked, and the final delete returns false if any
                    // child remains.
                    deleteAll(child);
                }
            }
        }
        return !file.exists() || file.delete();
    }
}
