// Stand-in for the chat SDK's image-loading hook (com.qiyukf.unicorn.api): the SDK asks the app's
// loader for the pictures it shows; the app's UILImageLoader implements it.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    /** The picture at uri, loaded before it returns; null when it cannot be had. */
    Bitmap loadImageSync(String uri, int width, int height);

    /** Loads the picture at uri and hands it to the listener. */
    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
