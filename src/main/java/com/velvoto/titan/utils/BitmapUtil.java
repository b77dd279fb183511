/*
 * Static bitmap helpers with no shared state. saveImage and saveCouponBitmap both go through
 * saveBitmap, while saveExternalBitmap writes to a content uri instead. compressImageToLocal
 * chains getImageSize, a power-of-two sampled decode and zoomImg before writing into SDUtil's
 * storage folder. Read and write failures are logged through LogUtils and reported as null or as
 * the input path rather than thrown.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmaps: tinting, scaling, drawing views into bitmaps, saving and compressing them.
 */
public class BitmapUtil {

    /** Longest side of an image compressed for upload. */
    private static final int COMPRESS_MAX_SIDE = 1280;

    /** A tinted copy of drawable. */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate() comes first so the tint does not spread to other drawables that share the same
        // constant state, such as other uses of the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    /** bitmap scaled to newWidth x newHeight. */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio can change: 200x100 to 100x100 gives
        // factors 0.5 and 1.0. filter=true smooths the result.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** bitmap scaled to newWidth, keeping its aspect ratio. */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth) {
        // Example: 400x300 with newWidth 200 gives 300 * 200 / 400 = 150. The max(1, ...) keeps a
        // very wide image from getting height 0, which createBitmap rejects.
        int newHeight = Math.max(1, Math.round((float) bitmap.getHeight() * newWidth / bitmap.getWidth()));
        return zoomImg(bitmap, newWidth, newHeight);
    }

    /** Draws a view (measured and laid out at its size, or its wrapped size) into a bitmap. */
    public static Bitmap convertViewToBitmap(View view) {
        // Only a view without a size is measured: UNSPECIFIED lets it take its wrapped size, and
        // layout then applies that size so getWidth and getHeight become non-zero.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // max(..., 1) because createBitmap throws for a zero dimension, for example when a view
        // still measures 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws the whole content of a ScrollView, not only its visible part, on white. */
    public static Bitmap convertScrollViewToBitmap(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Sums the children's heights (a ScrollView normally has one) instead of using the
            // ScrollView's own height, so content below the visible area is included.
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts fully transparent; white is painted first so gaps in the
        // content aren't left see-through.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /** Writes bitmap as a JPEG to path. */
    public static void saveImage(Bitmap bitmap, String path) {
        saveBitmap(bitmap, path);
    }

    /** Writes bitmap as a JPEG to path; the file, or null on failure. */
    public static File saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // Creates missing parent folders; a bare file name has no parent and skips this step.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is JPEG's highest; JPEG keeps no alpha, so transparency is not
            // preserved.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            LogUtils.error("save bitmap " + path, e);
            return null;
        }
    }

    /** Writes bitmap as a JPEG to a content uri (shared storage). */
    public static void saveExternalBitmap(Bitmap bitmap, Context context, Uri uri) {
        // openOutputStream may return null, in which case nothing is written and nothing is
        // logged.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (IOException e) {
            LogUtils.error("save bitmap " + uri, e);
        }
    }

    /**
     * Saves the coupon picture to path and tells the gallery about it; the file, or null on
     * failure. fileName is the name it is shown under.
     */
    public static File saveCouponBitmap(Context context, Bitmap bitmap, String fileName, String path) {
        File file = saveBitmap(bitmap, path);
        if (file != null) {
            // The media-scan broadcast makes the file appear in the gallery; nothing is broadcast
            // when saving failed, and fileName is used only in the log line.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            LogUtils.logI("BitmapUtil", "saved " + fileName + " to " + path);
        }
        return file;
    }

    /** {width, height} of an image file, read without decoding it. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds, decodeFile returns no bitmap and only fills outWidth and
        // outHeight, so no pixel memory is allocated.
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Writes a smaller JPEG copy of an image (longest side at most 1280 px, quality 80) to the
     * app's cache folder; its path, or the original path when it can't be read.
     */
    public static String compressImageToLocal(String path) {
        int[] size = getImageSize(path);
        int sample = 1;
        // Doubles the sample while one more halving would still leave the longest side at or above
        // 1280. Example: a 5000 px side gives 5000 / 2 = 2500, so sample becomes 2; then 5000 / 4
        // = 1250 is below 1280, so the loop stops. The decode therefore never drops under 1280
        // before the exact scaling below.
        while (Math.max(size[0], size[1]) / (sample * 2) >= COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // A null bitmap, for a missing or undecodable file, sends the original path back
        // unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Continuing the example: 5000x3750 decodes at sample 2 to 2500x1875, longest side 2500,
        // so the result is 2500 * 1280 / 2500 = 1280 by 1875 * 1280 / 2500 = 960.
        if (longest > COMPRESS_MAX_SIDE) {
            bitmap = zoomImg(bitmap,
                    Math.max(1, Math.round((float) bitmap.getWidth() * COMPRESS_MAX_SIDE / longest)),
                    Math.max(1, Math.round((float) bitmap.getHeight() * COMPRESS_MAX_SIDE / longest)));
        }
        // The name comes from the current milliseconds, so each call writes a new file instead of
        // overwriting an earlier copy.
        File out = new File(SDUtil.getStorageDirectory(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (IOException e) {
            LogUtils.error("compress " + path, e);
            return path;
        }
    }
}
