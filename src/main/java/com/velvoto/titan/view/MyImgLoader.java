/*
 * Wraps Universal Image Loader as a lazily created singleton whose displayImage skips loading when
 * the requested uri equals the ImageView's tag. Every other call is passed to the library's own
 * displayImage.
 */
package com.velvoto.titan.view;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvoto.titan.utils.LogUtils;

public class MyImgLoader extends ImageLoader {
    private static final String TAG = MyImgLoader.class.getSimpleName();
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile MyImgLoader instance;

    /**
     * 获取UIL实例
     *
     * @return UIL
     */
    public static MyImgLoader getInstance() {
        if (instance == null) {
            synchronized (MyImgLoader.class) {
                if (instance == null) {
                    instance = new MyImgLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 显示图片，uri 与 imageView 的 tag 相同时跳过
     *
     * @param uri
     * @param imageView
     * @param options
     */
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        // Logs whether the skip will apply for this call.
        LogUtils.logE(TAG, "uri = tag = " + (uri != null && uri.equals(imageView.getTag())));
        // A null or empty uri always goes to the library. This method never sets the tag, so the
        // skip only happens when the caller tags the view with the same uri.
        if (TextUtils.isEmpty(uri) || !uri.equals(imageView.getTag())) {
            super.displayImage(uri, imageView, options);
        }
    }
}
