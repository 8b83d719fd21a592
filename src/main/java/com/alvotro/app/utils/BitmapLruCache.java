/*
 * A byte-limited LRU of strong bitmap references for ImageCache. Every entry it removes, whether
 * evicted or replaced, is demoted into ImageCache's soft-reference map instead of being dropped.
 * The untyped LruCache callbacks cast their keys to String and their values to Bitmap, then
 * forward to the typed helpers.
 */
package com.alvotro.app.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

class BitmapLruCache extends android.support.v4.util.LruCache {
    final ImageCache cache;

    BitmapLruCache(ImageCache cache, int cacheSize) {
        super(cacheSize);
        this.cache = cache;
    }

    /**
     * An entry costs row bytes times height; a null bitmap counts as zero toward the limit.
     */
    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        return bitmap != null ? bitmap.getRowBytes() * bitmap.getHeight() : 0;
    }

    protected void moveEvictedToSoft(boolean evicted,
                                     String key, Bitmap oldValue, Bitmap newValue) {
        // Recycled bitmaps are not demoted because their pixels are already released.
        if (oldValue == null || oldValue.isRecycled()) {
            return;
        } else {
            cache.softCache.put(key, new SoftReference(oldValue));
        }
    }

    @Override
    protected void entryRemoved(boolean evicted,
                                Object key1, Object key2, Object key3) {
        moveEvictedToSoft(evicted, (String) key1,
                (Bitmap) key2, (Bitmap) key3);
    }

    @Override
    protected int sizeOf(Object obj1, Object obj2) {
        return sizeOfBitmap((String) obj1, (Bitmap) obj2);
    }
}
