/*
 * Sends every load through Glide with one decode size and an optional placeholder. Values set by
 * setLoadingImage and setExitTasksEarly apply only to later loadImage calls.
 */
package com.velvoto.titan.waterfallCache;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads the pictures of the waterfall gallery into their image views, decoded down to the given
 * size and cached in memory and on disk (through Glide), showing the loading image meanwhile. While
 * "exit tasks early" is set (the page is going away), no new loads start.
 */
public class ImageFetcher {

    private final Context mContext;
    private final int mImageSize;
    private int mLoadingImage;
    private boolean mExitTasksEarly;

    public ImageFetcher(Context context, int imageSize) {
        // With the application context, the fetcher does not hold the creating activity, and Glide
        // ties its requests to the application's lifecycle.
        mContext = context.getApplicationContext();
        mImageSize = imageSize;
    }

    public void setLoadingImage(int resId) {
        mLoadingImage = resId;
    }

    public void setExitTasksEarly(boolean exitTasksEarly) {
        mExitTasksEarly = exitTasksEarly;
    }

    public void loadImage(String url, ImageView imageView) {
        // A skipped load leaves the view showing whatever it had.
        if (mExitTasksEarly || imageView == null) {
            return;
        }
        // override with one value sets both the target width and height to mImageSize.
        RequestOptions options = new RequestOptions().override(mImageSize);
        // 0 means no loading image was set, so no placeholder is applied.
        if (mLoadingImage != 0) {
            options = options.placeholder(mLoadingImage);
        }
        Glide.with(mContext).load(url).apply(options).into(imageView);
    }
}
