/*
 * run() decodes one image off the main thread: it tries defaultPath first and may fall back to
 * newPath. It caches the result under defaultPath, then posts delivery to the cache's handler, so
 * the view is touched only on that handler's thread.
 */
package com.alvotro.app.checkpic;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Decodes a picture for BitmapCache off the main thread: the path the cache chose first, then the
 * new path when the original (thumbnail) one gives nothing; caches it and shows it on the main
 * thread.
 */
class BitmapLoadThread extends Thread {

    final BitmapCache cache;
    /**
     * When false, a failed defaultPath decode is final and newPath is never tried.
     */
    final boolean isOriginalOrNewPath;
    final String originalPath;
    final String newPath;
    final String defaultPath;
    final BitmapLoadListener listener;
    final ImageView imageView;

    BitmapLoadThread(BitmapCache cache, boolean isOriginalOrNewPath, String originalPath, String newPath,
                     String defaultPath, BitmapLoadListener listener, ImageView imageView) {
        this.cache = cache;
        this.isOriginalOrNewPath = isOriginalOrNewPath;
        this.originalPath = originalPath;
        this.newPath = newPath;
        this.defaultPath = defaultPath;
        this.listener = listener;
        this.imageView = imageView;
    }

    /**
     * Turns an IOException from loadSampledBitmap into null, so a missing or unreadable file leads
     * to the fallback rather than ending the thread.
     */
    private Bitmap decode(String path) {
        try {
            return cache.loadSampledBitmap(path);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void run() {
        Bitmap decoded = decode(defaultPath);
        if (decoded == null && isOriginalOrNewPath && !TextUtils.isEmpty(newPath)) {
            decoded = decode(newPath);
        }
        final Bitmap bitmap = decoded;
        // Stored under defaultPath even when both decodes failed and bitmap is null.
        cache.cacheBitmap(defaultPath, bitmap);
        cache.handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Passes newPath, the value TaggedImageListener compares with the view's tag.
                    listener.onBitmapLoaded(imageView, bitmap, newPath);
                } else {
                    // With no listener the view is set unconditionally; a null bitmap clears it.
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }
}
