// Stand-in for the chat SDK's UI kit image loading (com.qiyukf.nim.uikit): hands the picture to
// the app's loader given to Unicorn.init.
package com.qiyukf.nim.uikit;

import android.text.TextUtils;

import com.qiyukf.unicorn.UnicornManager;
import com.qiyukf.unicorn.api.ImageLoaderListener;

public final class ImageLoaderHelper {

    private ImageLoaderHelper() {
    }

    public static boolean canLoadImage(String url) {
        return UnicornManager.getImageLoader() != null && !TextUtils.isEmpty(url);
    }

    public static void loadImage(String url, int width, int height, ImageLoaderListener listener) {
        UnicornManager.getImageLoader().loadImage(url, width, height, listener);
    }
}
