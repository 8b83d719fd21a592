// Stand-in for the chat SDK's UI kit chat background loading
// (com.qiyukf.nim.uikit.session.module.messagelist): shows the loaded picture behind the list.
package com.qiyukf.nim.uikit.session.module.messagelist;

import android.graphics.Bitmap;

import com.qiyukf.unicorn.api.ImageLoaderListener;

final class BackgroundImageListener implements ImageLoaderListener {

    final MessageListModule module;

    BackgroundImageListener(MessageListModule module) {
        this.module = module;
    }

    @Override
    public void onLoadComplete(Bitmap bitmap) {
        module.backgroundView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(Throwable cause) {
    }
}
