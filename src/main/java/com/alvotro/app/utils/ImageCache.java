/*
 * A two-tier bitmap cache keyed by URL. The first tier is a byte-limited LRU of strong references;
 * the second is a small access-ordered map of soft references that receives whatever the LRU
 * removes. getBitmap checks the strong tier first, then promotes a still-live soft entry back into
 * it. Both tiers are static, so each new ImageCache replaces them for every instance.
 */
package com.alvotro.app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class ImageCache {

    // Creates a cache with an initial capacity, a load factor, using access
    // ordering and max capacity.
    static LinkedHashMap<String, SoftReference<Bitmap>> softCache = null;
    private static android.support.v4.util.LruCache<String, Bitmap> memoryCache = null;

    public ImageCache(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final int memClass = activityManager.getMemoryClass();
        final int dso = 1024 * 1024;
        // The limit is a quarter of the per-app memory class, in bytes; for example, a memory
        // class of 64 gives 16 MB.
        int cacheSize = memClass * dso / 4;
        memoryCache = new BitmapLruCache(this, cacheSize);
        // With access order true, the eldest entry is the least recently used one, which
        // SoftRefLinkedMap drops once there are more than 15 entries.
        softCache = new SoftRefLinkedMap(this, 15, 0.75f, true);
    }

    public Bitmap getBitmap(String url) {
        Bitmap result = null;
        synchronized (memoryCache) {
            result = memoryCache.get(url);
            if (result != null) {
                // Remove then put re-inserts the bitmap. The remove also fires entryRemoved, which
                // copies the bitmap into the soft map as well.
                memoryCache.remove(url);
                memoryCache.put(url, result);
                return result;
            }
        }
        synchronized (softCache) {
            SoftReference<Bitmap> softRef = softCache.get(url);
            if (softRef != null) {
                result = softRef.get();
                if (result != null) {
                    // The bitmap is put back into the strong tier before its soft entry is
                    // removed; a reference that has already been cleared is simply discarded.
                    memoryCache.put(url, result);
                    softCache.remove(url);
                    return result;
                } else {
                    softCache.remove(url);
                }
            }
        }
        return null;
    }

    /**
     * Clears only the strong tier. evictAll fires entryRemoved for each entry, so those bitmaps
     * move into the soft map.
     */
    public void clearCache() {
        memoryCache.evictAll();
    }

    public void putBitmap(String url, Bitmap bitmap) {
        if (bitmap == null || url == null) {
            return;
        }
        synchronized (memoryCache) {
            memoryCache.put(url, bitmap);
        }
    }

    /**
     * Goes through getBitmap, so checking for a bitmap also refreshes or promotes it.
     */
    public boolean containsBitmap(String url) {
        return getBitmap(url) != null;
    }

}
