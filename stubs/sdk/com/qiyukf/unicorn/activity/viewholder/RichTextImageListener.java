// Stand-in for the chat SDK's card picture loading (com.qiyukf.unicorn.activity.viewholder): shows
// the loaded picture, or the default one when it cannot be had.
package com.qiyukf.unicorn.activity.viewholder;

import android.graphics.Bitmap;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.ImageLoaderListener;

final class RichTextImageListener implements ImageLoaderListener {

    final RichTextViewHolder host;

    RichTextImageListener(RichTextViewHolder host) {
        this.host = host;
    }

    @Override
    public void onLoadComplete(Bitmap bitmap) {
        host.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(Throwable cause) {
        host.imageView.setImageResource(R.drawable.nim_message_item_rich_text_default);
    }
}
