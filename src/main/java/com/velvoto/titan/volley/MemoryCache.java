/*
 * Adapts an android.util.LruCache of bitmaps, keyed by the string Volley passes, to
 * ImageLoader.ImageCache.
 */
package com.velvoto.titan.volley;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of Volley's image loader: keeps decoded bitmaps up to an eighth of the heap,
 * dropping the least recently used first.
 */
public class MemoryCache implements ImageLoader.ImageCache {
    private final LruCache<String, Bitmap> cache;

    public MemoryCache() {
        // maxMemory is in bytes, so the limit is too: a 256 MB heap allows 32 MB of bitmaps.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Gives each entry's size in bytes, the same unit as maxSize; entries are evicted
                // oldest-first once the total passes the limit.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
