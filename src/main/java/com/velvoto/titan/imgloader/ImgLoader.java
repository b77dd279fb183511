/*
 * Static helpers behind a private constructor. getSingleImgLoader returns the shared
 * ImageLoaderUtils, and initImageLoader installs and configures the loader that ImageLoaderUtils
 * holds.
 */
package com.velvoto.titan.imgloader;

import com.velvoto.titan.application.TTApplication;
import com.velvoto.titan.imageloader.NonRepeatedLoadingImageLoader;
import com.velvoto.titan.utils.ImageLoaderUtils;

/**
 * The older name of utils.ImageLoaderUtils: the shared Universal Image Loader and its display
 * options. initImageLoader sets it up with the configuration of the older TTApplication.
 */
public class ImgLoader {

    private ImgLoader() {
    }

    public static ImageLoaderUtils getSingleImgLoader() {
        return ImageLoaderUtils.getInstance();
    }

    public static void initImageLoader() {
        // The loader is assigned before init is called on it. init then reads the configuration
        // from TTApplication's singleton, so the application object must already exist.
        ImageLoaderUtils.imageLoader = NonRepeatedLoadingImageLoader.getInstance();
        ImageLoaderUtils.imageLoader.init(TTApplication.getSingleApplication().getConfigrution());
    }
}
