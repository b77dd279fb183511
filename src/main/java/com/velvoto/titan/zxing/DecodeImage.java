/*
 * Copies a bitmap's ARGB pixels into zxing luminance data, binarizes it and runs QRCodeReader once
 * over the whole image. Any failure becomes a null result.
 */
package com.velvoto.titan.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Finds a QR code in a picture (long-press on an image) with zxing's QRCodeReader.
 */
public class DecodeImage {

    /**
     * @return the decoded code, or null when the bitmap is null or holds no readable QR code
     */
    public static Result handleQRCodeFormBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 4000×3000 picture takes 12 million ints, about 48 MB, on top of the
        // bitmap itself.
        int[] pixels = new int[width * height];
        // Offset 0 and stride equal to the width pack the rows end to end, the layout
        // RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER makes the reader spend more time searching the image for a code.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, java.util.Collections.singletonList(BarcodeFormat.QR_CODE));
        QRCodeReader reader = new QRCodeReader();
        try {
            // HybridBinarizer picks black and white thresholds per local block, which copes with
            // uneven lighting.
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            // A picture without a code is the usual case: no result.
        } catch (Exception e) {
            // Other errors, such as checksum or format failures, are printed and also give null.
            e.printStackTrace();
        }
        return null;
    }
}
