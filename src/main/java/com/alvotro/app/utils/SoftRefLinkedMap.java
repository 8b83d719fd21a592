/*
 * An access-ordered map of soft bitmap references for ImageCache. After each insertion it drops
 * the least recently accessed entry once the size exceeds 15, whatever capacity was passed in.
 */
package com.alvotro.app.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class SoftRefLinkedMap extends LinkedHashMap<String, SoftReference<Bitmap>> {
    final ImageCache cache;

    SoftRefLinkedMap(ImageCache cache, int capacity, float loadFactor, boolean accessOrder) {
        super(capacity, loadFactor, accessOrder);
        this.cache = cache;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
        return size() > 15;
    }
}
