/*
 * Callback from BitmapLoadThread; bitmap is null when nothing decoded, and path is the thread's
 * newPath.
 */
package com.alvotro.app.checkpic;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told on the main thread when BitmapCache has a picture for an image view.
 */
public interface BitmapLoadListener {

    void onBitmapLoaded(ImageView imageView, Bitmap bitmap, String path);
}
