/*
 * Turns PhotoGridAdapter's limit message into a short toast naming MAX_PHOTOS; any other message
 * code is ignored.
 */
package com.alvotro.app.checkpic;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alvotro.app.R;

/**
 * Message 0 from the album grid: the most pictures the feedback takes are chosen.
 */
class ImageGridHandler extends Handler {

    final ImageGridActivity activity;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread creating it, which
     * is where the toast is shown.
     */
    ImageGridHandler(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            Toast.makeText(activity, activity.getString(R.string.checkpic_limit, PhotoGridAdapter.MAX_PHOTOS),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
