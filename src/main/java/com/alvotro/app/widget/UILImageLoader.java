/*
 * Adapts the chat library's image-loader interface to the Universal Image Loader singleton. Both
 * methods ask for the picture at the requested size: one blocks until it has the picture, and the
 * other passes the two outcomes of an asynchronous load to the given listener.
 */
package com.alvotro.app.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Loads the customer-service chat's pictures with the app's Universal Image Loader, so they share
 * its caches.
 */
public class UILImageLoader implements UnicornImageLoader {

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        // Returns only once the load has ended, so the calling thread waits for the download and
        // decode.
        return ImageLoader.getInstance().loadImageSync(uri, new ImageSize(width, height));
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        ImageLoader.getInstance().loadImage(uri, new ImageSize(width, height), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Only completion and failure are passed on; a cancelled load reaches neither
                // method of the chat library's listener.
                listener.onLoadComplete(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Only the underlying exception is passed on; the failure's type is dropped.
                listener.onLoadFailed(failReason.getCause());
            }
        });
    }
}
