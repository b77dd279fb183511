/*
 * Builds Universal Image Loader display options for the app and holds the shared loader.
 * initImageLoader must run before getImageLoader can return a non-null loader, because it stores
 * the loader and initializes it with the application's configuration. Every options builder here
 * shares one base: the same placeholder for loading, empty URI and failure, memory and disk
 * caching, EXIF handling, exact stretched scaling and RGB_565 bitmaps. They differ in placeholder,
 * displayer and whether the view is reset before loading. The square and rectangle getters pick
 * day or night placeholders from the app's night flag at call time.
 */
package com.velvoto.titan.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.imageloader.NonRepeatedLoadingImageLoader;
import com.fenvilor.mylibrary.base.event.EventAppLike;

public class ImageLoaderUtils {
    
    private ImageLoaderUtils() {
    }
    
    /**
     * Created eagerly; the private constructor means this is the only instance, and getInstance
     * simply returns it.
     */
    public static final ImageLoaderUtils instance = new ImageLoaderUtils();
    /**
     * Stays null until initImageLoader runs, so getImageLoader returns null before that.
     */
    public static NonRepeatedLoadingImageLoader imageLoader = null;
    
    public static ImageLoaderUtils getInstance() {
        return instance;
    }
    
    
    /**
     * 获取ImageLoader实例
     */
    public NonRepeatedLoadingImageLoader getImageLoader() {
        // Each call rebuilds the default options with the title placeholder. getImgOptions()
        // returns non-null only after this or setImgOptions has run.
        getInstance().setImgOptions(R.mipmap.iv_title_default_img);
        return imageLoader;
    }
    
    
    /**
     * 初始化ImageLoader配置
     */
    public static void initImageLoader() {
        imageLoader = NonRepeatedLoadingImageLoader.getInstance();
        // Initializes the loader with the configuration supplied by the application object.
        NonRepeatedLoadingImageLoader.getInstance().init(TTApp.getApp().getConfigrution());
    }
    
    
    /**
     * Shared by every options builder in this class, so changing it changes all of them at once.
     */
    private static final boolean cacheInMemory = true;// 是否使用内存缓存
    /**
     * Written only by setImgOptions and read by getImgOptions(); null until one of those setters
     * has run.
     */
    private DisplayImageOptions options;
    private DisplayImageOptions dio_circle;
    private DisplayImageOptions dio_square;
    private DisplayImageOptions dio_rectangle;
    
    // 获取图像加载配置
    public void setImgOptions(int defaultImg) {
        options = new DisplayImageOptions.Builder().showImageOnLoading(defaultImg) // 设置下载的图片在图片未显示是显示的图片
                
                .showImageForEmptyUri(defaultImg)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(defaultImg) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(cacheInMemory)
                .cacheOnDisc(true) // 是否使用磁盘缓存
                .considerExifParams(true)// 是否考虑图片的exif 参数
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位

                .displayer(new FadeInBitmapDisplayer(0))// 是否图片加载好后渐入的动画时间
                .build();
    }

    public DisplayImageOptions getImgOptions(int defaultImg, int radius) {
        // Same base as setImgOptions but rounds corners with the given radius instead of fading. A
        // new object is built on every call, and nothing is stored.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultImg) // 设置下载的图片在图片未显示是显示的图片

                .showImageForEmptyUri(defaultImg)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(defaultImg) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(cacheInMemory)
                .cacheOnDisc(true) // 是否使用磁盘缓存
                .considerExifParams(true)// 是否考虑图片的exif 参数
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位

                .displayer(new RoundedBitmapDisplayer(radius))// 是否设置为圆角
                .build();
        return options;
    }

    /**
     * The square and rectangle getters call this with radius 0 and time 500. It builds a new
     * options object on every call.
     */
    public DisplayImageOptions getImgOptions(int defaultImg, int radius, int time) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultImg) // 设置下载的图片在图片未显示是显示的图片
                
                .showImageForEmptyUri(defaultImg)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(defaultImg) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(cacheInMemory)
                .cacheOnDisc(true) // 是否使用磁盘缓存
                .considerExifParams(true)// 是否考虑图片的exif 参数
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位

                .displayer(new RoundedBitmapDisplayer(radius))// 是否设置为圆角
                .displayer(new FadeInBitmapDisplayer(time))// 是否图片加载好后渐入的动画时间
                .build();
        return options;
    }
    
    
    public DisplayImageOptions getImgOptions(int time) {
        // Uses a fixed placeholder resource instead of a parameter. It is the only builder that
        // sets resetViewBeforeLoading to false, so the view keeps its previous image while the new
        // one loads.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.loding_img_2_1) // 设置下载的图片在图片未显示是显示的图片
                
                .showImageForEmptyUri(R.mipmap.loding_img_2_1)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.loding_img_2_1) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(cacheInMemory)
                .cacheOnDisc(true) // 是否使用磁盘缓存
                .considerExifParams(true)// 是否考虑图片的exif 参数
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)// 设置图片在下载前是否重置，复位

                .displayer(new FadeInBitmapDisplayer(time))// 是否图片加载好后渐入的动画时间
                .build();
        return options;
    }
    
    
    
    public DisplayImageOptions getImgOptions() {
        return options;
    }
    
    
    public DisplayImageOptions getDio_circle() {
        // Default call: the user_default_icon placeholder with corner radius 300.
        return getDio_circle(R.mipmap.user_default_icon, 300);
    }
    
    
    public DisplayImageOptions getDio_circle(int img, int radius) {
        // Overwrites dio_circle on every call with freshly built options.
        dio_circle = getImgOptions(img, radius);
        return dio_circle;
    }

    
    public DisplayImageOptions getDio_square() {
        // Reads the night flag on each call, so the placeholder always matches the current theme
        // without a call to changeIsNight.
        return getDio_square(EventAppLike.getApp().getIsNight() ? R.mipmap.loding_img_1_1_night : R.mipmap.loding_img_1_1, 0, 500);
    }
    
    
    public DisplayImageOptions getDio_square(int img, int radius, int time) {
        dio_square = getImgOptions(img, radius, time);
        return dio_square;
    }
    
    
    public DisplayImageOptions getDio_rectangle() {
        return getDio_square(EventAppLike.getApp().getIsNight() ? R.mipmap.loding_img_2_1_night : R.mipmap.loding_img_2_1, 0, 500);
    }
    
    
    public DisplayImageOptions getDio_rectangle(int img, int radius, int time) {
        dio_square = getImgOptions(img, radius, time);
        return dio_square;
    }

    /**
     * Rebuilds the stored square and rectangle options from the current night flag, both with
     * radius 0 and fade time 500. The getters rebuild their own options, so this only refreshes
     * the fields.
     */
    public void changeIsNight() {
        dio_square = getImgOptions(EventAppLike.getApp().getIsNight() ? R.mipmap.loding_img_1_1_night : R.mipmap.loding_img_1_1, 0, 500);
        dio_rectangle = getImgOptions(EventAppLike.getApp().getIsNight() ? R.mipmap.loding_img_2_1_night : R.mipmap.loding_img_2_1, 0, 500);
    }


}
