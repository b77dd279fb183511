/*
 * Singleton subclass of Universal Image Loader's ImageLoader that skips a display request when the
 * target view's tag already equals the uri. An empty uri is always passed on to the parent. If the
 * parent throws OutOfMemoryError, the method adds up the bitmap bytes in the memory cache obtained
 * through ImageLoaderUtils and clears that cache when the total is over 5 MB.
 */
package com.velvoto.titan.imageloader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvoto.titan.utils.ImageLoaderUtils;

public class NonRepeatedLoadingImageLoader extends ImageLoader {
    private final String TAG = getClass().getSimpleName();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static NonRepeatedLoadingImageLoader instance;
    public static NonRepeatedLoadingImageLoader getInstance() {
        if (instance == null) {
            synchronized (NonRepeatedLoadingImageLoader.class) {
                if (instance == null) {
                    instance = new NonRepeatedLoadingImageLoader();
                }
            }
        }
        return instance;
    }
    @Override
    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        // Skip loading when the view is already tagged with this uri
        if(TextUtils.isEmpty(uri) || !uri.equals(imageView.getTag())){
            try {
                super.displayImage(uri, imageView, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // Reads the cache of the loader held by ImageLoaderUtils, not this instance's own
                // cache.
                MemoryCache mc = ImageLoaderUtils.getInstance().getImageLoader().getMemoryCache();
                if(mc != null) {
                    int memoryBytes = 0;
                    for (String key : mc.keys()) {
                        Bitmap bmp = mc.get(key);
                        if (bmp != null) {
                            // Row bytes times height gives the pixel memory of one bitmap; for
                            // example, a 1080-pixel-wide ARGB_8888 row is 4320 bytes, and times
                            // 1920 rows that is 8,294,400 bytes.
                            memoryBytes += bmp.getRowBytes() * bmp.getHeight();
                        }
                    }
                    // 5 * 1024 * 1024 is 5,242,880 bytes; the error is not rethrown, so the image
                    // is simply not shown on this call.
                    if (memoryBytes > 5 * 1024 * 1024) {
                        ImageLoaderUtils.getInstance().getImageLoader().getMemoryCache().clear();
                    }
                }
            }
        }
    }
}
