/*
 * Static helpers that start Glide requests putting a network or local image into an ImageView,
 * usually with a placeholder and error image and sometimes a blur, circle or rounded-corner
 * transformation, or a gif or first-frame-only decode. The class has no fields, so calls share no
 * state beyond Glide's own caches and request managers. Many loaders start only when called on the
 * main thread while the host Activity (or the Fragment's Activity) is still present and not
 * finishing; several Context overloads skip that check. The gif helpers add RequestListeners that
 * report the frame count and, through reflection into Glide's GifDrawable internals, frame delays
 * used to time playback. The last helpers clear, measure and format the size of Glide's internal
 * disk cache folder.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * Glide封装的加载图片的工具类
 */
public class GlideUtils {


    /**
     * Glide封装的加载图片的工具类
     *
     * @param activity    上下文Activity
     * @param url         传入的图片地址
     * @param imageView   加载图片的控件
     * @param placeholder 默认图片
     */
    public static void loadImageView(Activity activity, String url, ImageView imageView, int placeholder) {
        // The load is skipped, not deferred, when called off the main thread or when the Activity
        // is null or finishing, so the view keeps whatever it already showed. This guard checks
        // isFinishing only, not isDestroyed.
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing()) {

            // The same resource serves as placeholder and error image, so the view shows it while
            // loading and keeps showing it if the load fails.
            Glide.with(activity)
                    .load(url)
                    .apply(new RequestOptions()
                                    .placeholder(placeholder)
                                    .error(placeholder)
                    )
                    .into(imageView);
        }
    }


    /**
     * Same guard as the overload above, but with no placeholder or error image, so the view has
     * nothing to show while loading or after a failure.
     */
    public static void loadImageViewNodefaultImg(Activity activity, String url, ImageView imageView) {
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing()) {

            Glide.with(activity)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类
     *
     * @param context     上下文context
     * @param url         传入的图片地址
     * @param imageView   加载图片的控件
     * @param placeholder 默认图片
     */
    public static void loadImageView(Context context, String url, ImageView imageView, int placeholder) {

        // There is no thread or lifecycle guard here; Glide's into() must run on the main thread,
        // so the caller has to ensure that.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                                .placeholder(placeholder)
                                .error(placeholder)
                )
                .into(imageView);
    }

    /**
     * Glide封装的加载图片的工具类
     *
     * @param context     上下文context
     * @param url         传入的图片地址
     * @param imageView   加载图片的控件
     * @param placeholder 默认图片
     */
    public static void loadImageView(Context context, String url, ImageView imageView, Drawable placeholder) {

        // Same as the int overload above but takes a Drawable, so the caller can pass an image
        // built at runtime instead of a resource id.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                                .placeholder(placeholder)
                                .error(placeholder)
                )
                .into(imageView);
    }


    /**
     * Glide封装的加载图片的工具类
     *
     * @param fragment    上下文fragment
     * @param url         传入的图片地址
     * @param imageView   加载图片的控件
     * @param placeholder 默认图片
     */
    public static void loadImageView(Fragment fragment, String url, ImageView imageView, int placeholder) {
        // The fragment itself must be non-null, or getActivity() throws; a detached fragment
        // returns null from getActivity() and the load is skipped.
        if (Util.isOnMainThread() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            Glide.with(fragment)
                    .load(url)
                    .apply(new RequestOptions()
                                    .placeholder(placeholder)
                                    .error(placeholder)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类
     *
     * @param activity  上下文Activity
     * @param url       传入的图片地址
     * @param imageView 加载图片的控件
     */
    public static void loadImageView(Activity activity, String url, ImageView imageView) {
        // The default placeholder and error image here is R.mipmap.loding_img_2_1, the image most
        // helpers below fall back to.
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing()) {

            Glide.with(activity)
                    .load(url)
                    .apply(new RequestOptions()
                                    .placeholder(R.mipmap.loding_img_2_1)
                                    .error(R.mipmap.loding_img_2_1)
                    )
                    .into(imageView);
        }
    }


    /**
     * asBitmap() decodes only the first frame, so an animated gif at this url is shown as a still
     * image with the default placeholder.
     */
    public static void loadImageViewGif(Activity activity, String url, ImageView imageView) {
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing()) {

            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions()
                                    .placeholder(R.mipmap.loding_img_2_1)
                                    .error(R.mipmap.loding_img_2_1)
                    )
                    .into(imageView);
        }
    }

    /**
     * Same first-frame-only decode as loadImageViewGif, but without any placeholder or error
     * image.
     */
    public static void FlashloadImageViewGif(Activity activity, String url, ImageView imageView) {
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing()) {

            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类
     *
     * @param fragment  上下文fragment
     * @param url       传入的图片地址
     * @param imageView 加载图片的控件
     */
    public static void loadImageView(Fragment fragment, String url, ImageView imageView) {
        // Fragment-scoped variant of the default-placeholder loader; the request is tied to the
        // fragment's lifecycle through Glide.with(fragment).
        if (Util.isOnMainThread() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            Glide.with(fragment)
                    .load(url)
                    .apply(new RequestOptions()
                                    .placeholder(R.mipmap.loding_img_2_1)
                                    .error(R.mipmap.loding_img_2_1)
                    )
                    .into(imageView);
        }
    }


    /**
     * Glide封装的加载图片的工具类
     *
     * @param activity   上下文Activity
     * @param url        传入的图片地址
     * @param imageView  加载图片的控件
     */
    public static void loadSquareImageView(Activity activity, String url, ImageView imageView) {
        // Unlike most Activity guards, this one also checks isDestroyed. skipMemoryCache(true)
        // makes each call decode again instead of reusing an in-memory bitmap, which costs time
        // but lets a changed image at the same url show up.
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing()&& !activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.loding_img_1_1)
                            .error(R.mipmap.loding_img_1_1)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类
     *
     * @param fragment   上下文fragment
     * @param url        传入的图片地址
     * @param imageView  加载图片的控件
     */
    public static void loadSquareImageView(Fragment fragment, String url, ImageView imageView) {
        // Fragment variant of the square loader; it also bypasses the memory cache, but its guard
        // has no isDestroyed check.
        if (Util.isOnMainThread() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            Glide.with(fragment)
                    .load(url)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.loding_img_1_1)
                            .error(R.mipmap.loding_img_1_1)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类
     *
     * @param fragment   上下文fragment
     * @param url        传入的图片地址
     * @param imageView  加载图片的控件
     */
    public static void loadSquareImageViewUseCache(Fragment fragment, String url, ImageView imageView) {
        // Identical to loadSquareImageView(Fragment, ...) except that the memory cache is used, so
        // repeated loads of the same url can be served from memory.
        if (Util.isOnMainThread() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            Glide.with(fragment)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.loding_img_1_1)
                            .error(R.mipmap.loding_img_1_1)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类
     *
     * @param fragment   上下文fragment
     * @param url        传入的图片地址
     * @param imageView  加载图片的控件
     * @param imgId      默认图片
     */
    public static void loadSquareImageViewUseCache(Fragment fragment, String url, ImageView imageView,int imgId) {
        // Same as the overload above, with the caller's resource id used for both placeholder and
        // error image.
        if (Util.isOnMainThread() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            Glide.with(fragment)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(imgId)
                            .error(imgId)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类给图片添加高斯模糊效果
     *
     * @param activity  上下文Activity
     * @param url       传入的图片地址
     * @param imageView 加载图片的控件
     */

    public static void loadGaoSiImageView(Activity activity, String url, ImageView imageView) {
        // BlurTransformation(25, 5) is the wasabeef blur with radius 25 and sampling 5: the bitmap
        // is downscaled by 5 before blurring, so a 500x500 image is blurred at 100x100. The
        // placeholder R.drawable.shap_red is shown as is, since Glide does not run transformations
        // on placeholders.
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing()) {

            Glide.with(activity)
                    .load(url)
                    .apply(bitmapTransform(new BlurTransformation(25, 5))
                                    .placeholder(R.drawable.shap_red)
                                    .error(R.drawable.shap_red)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类给图片添加高斯模糊效果
     *
     * @param context            上下文  Context
     * @param url                传入的图片地址
     * @param imageView          加载图片的控件
     * @param placeholder        默认图
     * @param blurTransformation 模糊变换
     */

    public static void loadGaoSiImageView(Context context, String url, ImageView imageView, int placeholder, BlurTransformation blurTransformation) {
        // The caller supplies the blur, so radius and sampling vary per call; the guard checks
        // only for a non-null context and the main thread.
        if (Util.isOnMainThread() && context != null) {
            Glide.with(context)
                    .load(url)
                    .apply(bitmapTransform(blurTransformation)
                            .placeholder(placeholder)
                            .error(placeholder)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类给图片添加高斯模糊效果
     *
     * @param context     上下文  Context
     * @param url         传入的图片地址
     * @param imageView   加载图片的控件
     * @param placeholder 默认图
     */

    public static void loadGaoSiImageView(Context context, String url, ImageView imageView, int placeholder) {
        // Context overload with the fixed radius 25, sampling 5 blur and a caller-chosen
        // placeholder.
        if (Util.isOnMainThread() && context != null) {
            Glide.with(context)
                    .load(url)
                    .apply(bitmapTransform(new BlurTransformation(25, 5))
                            .placeholder(placeholder)
                            .error(placeholder)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类给图片添加高斯模糊效果
     *
     * @param fragment  上下文 fragment
     * @param url       传入的图片地址
     * @param imageView 加载图片的控件
     */
    public static void loadGaoSiImageView(Fragment fragment, String url, ImageView imageView) {
        // Fragment overload with the fixed blur and the R.drawable.shap_red placeholder.
        if (Util.isOnMainThread() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {

            Glide.with(fragment)
                    .load(url)
                    .apply(bitmapTransform(new BlurTransformation(25, 5))
                                    .placeholder(R.drawable.shap_red)
                                    .error(R.drawable.shap_red)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类加载圆形图片
     *
     * @param fragment    上下文 fragment
     * @param url         传入的图片地址
     * @param imageView   加载图片的控件
     * @param placeholder 默认图片
     */
    public static void loadCircleImageView(Fragment fragment, String url, ImageView imageView, int placeholder) {
        // CircleCrop scales and crops the image to a centred circle; the placeholder is not
        // cropped and appears in its own shape.
        if (Util.isOnMainThread() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            Glide.with(fragment)
                    .load(url)
                    .apply(new RequestOptions()
                            .transform(new CircleCrop())
                            .placeholder(placeholder)
                            .error(placeholder)
                    )
                    .into(imageView);
        }
    }


    /**
     * Glide封装的加载图片的工具类加载圆形图片
     *
     * @param context     上下文  Context
     * @param url         传入的图片地址
     * @param imageView   加载图片的控件
     * @param placeholder 默认图片
     */
    public static void loadCircleImageView(Context context, String url, ImageView imageView, int placeholder) {

        // No thread or lifecycle guard, unlike the Fragment and Activity circle loaders.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transform(new CircleCrop())
                        .placeholder(placeholder)
                        .error(placeholder)
                )
                .into(imageView);
    }




    /**
     * Glide封装的加载图片的工具类加载圆形图片
     *
     * @param activity    上下文  Activity
     * @param url         传入的图片地址
     * @param imageView   加载图片的控件
     * @param placeholder 默认图片
     */
    public static void loadCircleImageView(Activity activity, String url, ImageView imageView, int placeholder) {
        // Activity circle loader with a caller-chosen placeholder; its guard checks isFinishing
        // but not isDestroyed.
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing()) {

            Glide.with(activity)
                    .load(url)
                    .apply(new RequestOptions()
                            .transform(new CircleCrop())
                            .placeholder(placeholder)
                            .error(placeholder)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类加载圆角图片
     *
     * @param activity     上下文  Activity
     * @param url          传入的图片地址
     * @param imageView    加载图片的控件
     * @param placeholder  默认图片
     * @param cornersRadii 圆角的半径
     */
    public static void loadRoundedCornersImageView(Activity activity, String url, ImageView imageView, int placeholder, int cornersRadii) {
        // The radius goes to wasabeef's RoundedCornersTransformation as given, with margin 0 on
        // all four corners, so it is in pixels here, while the other rounded loaders pass their
        // radius through DensityUtils.dip2px first.
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

            // MultiTransformation applies its parts in order: CenterCrop first fills the view's
            // aspect ratio, then the corners are rounded on the cropped bitmap. In the other order
            // the crop would cut the rounded corners off.
            MultiTransformation multi = new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCornersTransformation(cornersRadii, 0, RoundedCornersTransformation.CornerType.ALL)
            );
            // bitmapTransform builds RequestOptions holding only this transformation; placeholder
            // and error are chained onto those options.
            Glide.with(activity)
                    .load(url)

                    .apply(bitmapTransform(multi)
                            .placeholder(placeholder)
                            .error(placeholder)
                    )
                    .into(imageView);
        }
    }


    /**
     * Glide封装的加载图片的工具类加载圆形图片
     *
     * @param activity  上下文  Activity
     * @param url       传入的图片地址
     * @param imageView 加载图片的控件
     */
    public static void loadCircleImageView(Activity activity, String url, ImageView imageView) {
        // Circle loader for user images, falling back to R.mipmap.user_default_icon for both
        // placeholder and error.
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .apply(new RequestOptions()
                            .transform(new CircleCrop())
                            .placeholder(R.mipmap.user_default_icon)
                            .error(R.mipmap.user_default_icon)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类加载圆形图片
     *
     * @param fragment  上下文fragment
     * @param url       传入的图片地址
     * @param imageView 加载图片的控件
     */
    public static void loadCircleImageView(Fragment fragment, String url, ImageView imageView) {
        // Fragment variant of the user-image circle loader; its guard also checks the Activity's
        // isDestroyed.
        if (Util.isOnMainThread() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()&& !fragment.getActivity().isDestroyed()) {

            Glide.with(fragment)
                    .load(url)
                    .apply(new RequestOptions()
                            .transform(new CircleCrop())
                            .placeholder(R.mipmap.user_default_icon)
                            .error(R.mipmap.user_default_icon)
                    )
                    .into(imageView);
        }

    }


    /**
     * 加载图片并监听加载结果
     */
    public static void loadImageViewListener(Activity activity, String url, ImageView imageView, RequestListener listener) {
        // Only a null Activity stops this call; there is no main-thread or finishing check. The
        // listener's boolean returns decide whether Glide still applies the result or error image
        // to the view.
        if (activity == null) return;
        Glide.with(activity)
                .load(url)
                .apply(new RequestOptions()
                                .placeholder(R.mipmap.loding_img_2_1)
                                .error(R.mipmap.loding_img_2_1)
                )
                .listener(listener)
                .into(imageView);
    }


    /**
     * Glide封装的加载图片的工具类加载图片为有圆角的图片
     *
     * @param fragment     上下文fragment
     * @param url          传入的图片地址
     * @param imageView    加载图片的控件
     * @param cornersRadii 图片的圆角半径(dp)
     */
    public static void loadRoundedCornersImageView(Fragment fragment, String url, ImageView imageView, int cornersRadii) {
        // The radius is given in dp and converted by DensityUtils.dip2px before RoundedCorners, so
        // it is independent of screen density, unlike the pixel radius of the five-argument
        // Activity overload.
        if (Util.isOnMainThread() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()&& !fragment.getActivity().isDestroyed()) {

            MultiTransformation multi = new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCorners(DensityUtils.dip2px(cornersRadii))
            );
            Glide.with(fragment)
                    .load(url)
                    .apply(bitmapTransform(multi)
                                    .placeholder(R.mipmap.loding_img_2_1)
                                    .error(R.mipmap.loding_img_2_1)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类加载图片为有圆角的图片
     *
     * @param context      上下文context
     * @param url          传入的图片地址
     * @param imageView    加载图片的控件
     * @param placeholder  默认图片
     * @param cornersRadii 图片的圆角半径(dp)
     */
    public static void loadRoundedCornersImageView(Context context, String url, ImageView imageView, int placeholder, int cornersRadii) {

        // No guard is applied before building the transformation or starting the request; the
        // caller must be on the main thread for into().
        MultiTransformation multi = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(DensityUtils.dip2px(cornersRadii))
        );
        Glide.with(context)
                .load(url)
                .apply(bitmapTransform(multi)
                                .placeholder(placeholder)
                                .error(placeholder)
                )
                .into(imageView);

    }


    /**
     * Glide封装的加载图片的工具类加载图片为有圆角的图片
     *
     * @param activity     上下文Activity
     * @param url          传入的图片地址
     * @param imageView    加载图片的控件
     * @param cornersRadii 图片的圆角半径(dp)
     */
    public static void loadRoundedCornersImageView(Activity activity, String url, ImageView imageView, int cornersRadii) {
        // Activity variant of the dp-radius rounded loader with the default placeholder.
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing()&& !activity.isDestroyed()) {

            MultiTransformation multi = new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCorners(DensityUtils.dip2px(cornersRadii))
            );
            Glide.with(activity)
                    .load(url)
                    .apply(bitmapTransform(multi)
                                    .placeholder(R.mipmap.loding_img_2_1)
                                    .error(R.mipmap.loding_img_2_1)
                    )
                    .into(imageView);
        }

    }

    /**
     * Glide封装的加载图片的工具类加载图片为有圆角的图片
     *
     * @param activity     上下文Activity
     * @param url          传入的图片地址
     * @param imageView    加载图片的控件
     * @param cornersRadii 图片的圆角半径(dp)
     */
    public static void loadRoundedCornersAsBitmapImageView(Activity activity, String url, ImageView imageView, int cornersRadii) {
        // asBitmap() keeps only the first frame, so a gif url is shown still but rounded; the rest
        // matches loadRoundedCornersImageView(Activity, ...).
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing()&& !activity.isDestroyed()) {

            MultiTransformation multi = new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCorners(DensityUtils.dip2px(cornersRadii))
            );
            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .apply(bitmapTransform(multi)
                                    .placeholder(R.mipmap.loding_img_2_1)
                                    .error(R.mipmap.loding_img_2_1)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类加载图片为有圆角的图片
     *
     * @param activity     上下文Activity
     * @param url          传入的图片地址
     * @param imageView    加载图片的控件
     * @param cornersRadii 图片的圆角半径(dp)
     */
    public static void loadRoundedCornersImageViewGif(Activity activity, String url, ImageView imageView, int cornersRadii) {
        if (Util.isOnMainThread() && activity != null && !activity.isFinishing()&& !activity.isDestroyed()) {

            // Requests on the manager obtained for TTApp.c() are resumed before the gif load
            // starts; this is the only loader that resumes requests first.
            Glide.with(TTApp.c()).resumeRequests();

            MultiTransformation multi = new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCorners(DensityUtils.dip2px(cornersRadii))
            );
            // asGif() decodes an animated GifDrawable; a url that is not a gif fails and shows the
            // error image. The bitmap transformation is applied to every frame of the gif.
            Glide.with(activity)
                    .asGif()
                    .load(url)
                    .apply(bitmapTransform(multi)
                                    .placeholder(R.mipmap.loding_img_2_1)
                                    .error(R.mipmap.loding_img_2_1)
                    )
                    .into(imageView);
        }
    }

    /**
     * Glide封装的加载图片的工具类加载图片为有圆角的图片
     *
     * @param fragment     上下文fragment
     * @param url          传入的图片地址
     * @param imageView    加载图片的控件
     * @param cornersRadii 图片的圆角半径(dp)
     */
    public static void loadRoundedCornersImageViewGif(Fragment fragment, String url, ImageView imageView, int cornersRadii) {
        // Fragment variant of the rounded gif loader; it does not resume any paused requests
        // before loading.
        if (Util.isOnMainThread() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()&& !fragment.getActivity().isDestroyed()) {

            MultiTransformation multi = new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCorners(DensityUtils.dip2px(cornersRadii))
            );
            Glide.with(fragment)
                    .asGif()
                    .load(url)
                    .apply(bitmapTransform(multi)
                                    .placeholder(R.mipmap.loding_img_2_1)
                                    .error(R.mipmap.loding_img_2_1)
                    )
                    .into(imageView);
        }
    }

    /**
     * 加载动图，加载完成后隐藏autoplayIcon并开始播放
     */
    public static void loadGif(Activity activity, String url, ImageView loadingImg, ImageView autoplayIcon, int realProgressBarX, int realProgressBarY, int realProgressBarH) {
        // No lifecycle guard is applied. The memory cache is skipped and
        // DiskCacheStrategy.RESOURCE writes only the decoded resource to disk, not the original
        // data, so a repeat load reads that entry.
        Glide.with(activity)
                .asGif()
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

                )
                .load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Only logs; autoplayIcon stays visible because it is hidden only on the
                        // success path.
                        LogUtils.logI("GlideUtils", "listener onLoadFailed...");
                        // Returning false keeps Glide's default failure handling for loadingImg.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtils.logI("GlideUtils", "listener onResourceReady...");
                        try {
                            // A GifDrawable's constant state holds its frame loader, which
                            // getValue reaches through the private field named frameLoader.
                            Drawable.ConstantState constantState = resource.getConstantState();
                            if (constantState != null) {
                                // getValue returns null instead of throwing when a field is
                                // missing, so each step of this chain is null-checked before the
                                // next.
                                Object frameLoader = getValue(constantState, "frameLoader");
                                if (frameLoader != null) {
                                    Object gifDecoder = getValue(frameLoader, "gifDecoder");
                                    if (gifDecoder != null) {
                                        if (gifDecoder instanceof GifDecoder) {
                                            GifDecoder mGifDecoder = (GifDecoder) gifDecoder;
                                            for (int i = 0; i < resource.getFrameCount(); i++) {
                                                mGifDecoder.getDelay(i);
                                            }
                                            // The icon is hidden and playback started only if the
                                            // whole reflection chain reached a GifDecoder; if any
                                            // step returns null or throws, the icon stays visible
                                            // and this start call is not made.
                                            autoplayIcon.setVisibility(View.GONE);

                                            resource.start();
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {

                        }
                        // Returning false lets Glide still set the GifDrawable on loadingImg after
                        // this listener runs.
                        return false;
                    }
                })
                .into(loadingImg);
    }


    /**
     * Plain asGif() load with no placeholder or loop count set, so the drawable plays with Glide's
     * default looping, unlike loadOneTimeGif which limits it to one pass.
     */
    public static void loadGifKeepLooping(Activity activity, String url, ImageView imageView) {
        Glide.with(activity)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * asBitmap() shows only the first frame, so the image never animates.
     */
    public static void loadGifNotKeepLooping(Activity activity, String url, ImageView imageView) {
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .into(imageView);
    }

    /**
     * Reads a possibly private field by name, searching the object's runtime class first and then
     * each superclass, so a field in a subclass hides one of the same name higher up. A null
     * object, or a null or blank name, returns null at once.
     */
    public static Object getValue(Object object, String fieldName) throws Exception {
        if (object == null) {
            return null;
        }
        if (fieldName == null || fieldName.trim().equals("")) {
            return null;
        }
        Class cls = object.getClass();
        Object retObj;
        // The search stops before Object, and a name found in no class returns null rather than
        // throwing.
        while (cls != Object.class) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                retObj = field.get(object);
                return retObj;
            } catch (Exception e) {
                cls = cls.getSuperclass();
            }
        }
        return null;

    }

    /**
     * 清除图片磁盘缓存
     */
    public static void clearImageDiskCache(final Context context) {
        try {
            // Glide's clearDiskCache must not run on the main thread, so on the main looper the
            // call moves to a new thread and returns at once; from a background thread it runs
            // synchronously.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(() -> Glide.get(context).clearDiskCache()).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Glide造成的缓存大小
     *
     * @return CacheSize
     */
    public static String getCacheSize(Context context) {
        try {
            // Measures the folder named by InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR
            // inside the app's cache directory, the location Glide's internal disk cache uses by
            // default. Any exception yields an empty string.
            return getFormatSize(getFolderSize(new File(context.getCacheDir() + "/" + InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 递归获取文件夹大小
    public static long getFolderSize(File file) throws Exception {
        // Sums file lengths recursively; each nested call returns its own partial total.
        long size = 0;
        try {
            // listFiles() returns null when the file is not a readable directory; the loop then
            // throws, the catch prints it, and the size gathered so far (0 here) is returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and the first unit whose value is below 1024 is used. Anything
        // under 1024 bytes prints "0.0B"; 1536 bytes gives 1.5 KB, printed "1.50KB"; 5242880 bytes
        // prints "5.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0.0B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString keeps the short decimal form, so
            // half-up rounding to two places acts on 1.5 rather than on the double's long binary
            // expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Values of 1024 GB and above land here in TB, also rounded half up to two places.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


    /**
     * Fetches the gif only to learn its frame count: submit() loads without a view target, and
     * with DiskCacheStrategy.NONE each call fetches the data again.
     */
    public static void loadGifFrameCount(Context context, String imgePath, final GifListener gifListener) {
        Glide.with(context)
                .asGif()
                .load(imgePath)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // The listener may be null; failures are then dropped. Returning false
                        // keeps Glide's default failure path.
                        if (null != gifListener)
                            gifListener.playFailed();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The frame count comes from the decoded GifDrawable; only
                        // downloadComplete and playFailed of the listener are used here.
                        int count = resource.getFrameCount();
                        if (null != gifListener)
                            gifListener.downloadComplete(count);
                        return false;
                    }
                })
                .submit();
    }


    /**
     * Callbacks for the gif helpers: loadOneTimeGif can call all four, and loadGifFrameCount calls
     * only downloadComplete and playFailed.
     */
    public interface GifListener {

        /**
         * Receives the gif's frame count once it has been decoded.
         */
        void downloadComplete(int frameCount);

        /**
         * Receives the decoded GifDrawable before it is shown, so the caller can hold or control
         * it.
         */
        void gifDrawable(GifDrawable gifDrawable);

        /**
         * Called after the summed frame delays of one pass have elapsed, which loadOneTimeGif
         * computes through reflection.
         */
        void gifPlayComplete();

        /**
         * Called when the gif request fails.
         */
        void playFailed();
    }

    /**
     * Plays a gif once into imageView and reports its stages through gifListener: gifDrawable
     * first, then downloadComplete posted to the view, then gifPlayComplete after one pass. No
     * disk cache is used, and drawable serves as placeholder and error image.
     */
    public static void loadOneTimeGif(Context context, Object path, Drawable drawable, final ImageView imageView, ProgressBar mProgressBar,
                                      final GifListener gifListener) {
        Glide.with(context)
                .asGif()
                .load(path)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
                        .placeholder(drawable)
                        .error(drawable)
                )
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<GifDrawable> target, boolean isFirstResource) {
                        if (null != gifListener) {
                            // No progress-bar handling here, so on failure mProgressBar stays as
                            // the caller left it.
                            gifListener.playFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final GifDrawable resource, Object model,
                                                   Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {

                        try {
                            if (gifListener != null)
                                gifListener.gifDrawable(resource);
                            if (mProgressBar != null) {
                                // The progress bar is hidden as soon as the gif is decoded, before
                                // any reflective step can fail.
                                mProgressBar.setVisibility(View.GONE);
                            }
                            // 通过反射取出GifDecoder，累加每一帧的时长得到一次播放的总时长
                            Class gifState = GifDrawable.class;
                            // The path goes GifDrawable.state to GifState.frameLoader to
                            // GifFrameLoader.gifDecoder, all private, so each field is made
                            // accessible before reading it.
                            Field field = gifState.getDeclaredField("state");
                            field.setAccessible(true);
                            // Nested classes are looked up by their binary name, with $ between
                            // outer and inner class.
                            Class frameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            Field field2 = frameLoader.getDeclaredField("frameLoader");
                            field2.setAccessible(true);
                            Class aClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            Field field3 = aClass.getDeclaredField("gifDecoder");
                            field3.setAccessible(true);
                            Class<?> aClass1 = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Object o = field.get(resource);
                            Object o1 = field2.get(o);
                            Object o2 = field3.get(o1);
                            // getDelay(int) returns one frame's display time in milliseconds.
                            Method getDelay = aClass1.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);
                            // The loop count is set while the listener still runs, before this
                            // method returns false and Glide sets the drawable on the view and
                            // starts it.
                            resource.setLoopCount(1);
                            int frameCount = resource.getFrameCount();
                            // Posting puts downloadComplete after this callback and after Glide
                            // has set the drawable on imageView.
                            imageView.post(() -> {
                                if (null != gifListener)
                                    gifListener.downloadComplete(frameCount);
                            });
                            // Delays are summed as an int in milliseconds; for example, frames of
                            // 40, 40 and 120 ms give 200.
                            int duration = 0;
                            for (int i = 0; i < frameCount; i++) {
                                // The reflective call returns a boxed value, read through Number.
                                Number number = (Number) getDelay.invoke(o2, i);
                                duration += number.intValue();
                            }
                            // gifPlayComplete is scheduled for the summed delay of one pass over
                            // the frames, matching setLoopCount(1) above, which makes the drawable
                            // play once. Example: 10 frames of 100 ms give a call after 1000 ms.
                            // Because the delay is posted on imageView, it stays pending while
                            // that view's queue runs.
                            imageView.postDelayed(() -> {
                                if (null != gifListener)
                                    gifListener.gifPlayComplete();
                            }, duration);

                        } catch (NoSuchFieldException e) {
                            // If any reflective step fails, the stack trace is printed and the
                            // steps after it are skipped, so downloadComplete and gifPlayComplete
                            // may never be sent even though gifDrawable already was.
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }

                        // Returning false lets Glide put the GifDrawable into imageView and start
                        // it.
                        return false;
                    }
                })
                .into(imageView);

    }

}
