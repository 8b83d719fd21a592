/*
 * Commits the preview by replacing PhotoStore's contents in place, keeping the same list objects
 * that other screens hold, then closes it.
 */
package com.alvotro.app.checkpic;

import android.view.View;

/**
 * Confirm: the feedback keeps the photos as the preview left them.
 */
class PhotoActionListenerC implements View.OnClickListener {

    final PhotoActivity activity;

    PhotoActionListenerC(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoStore.bitmaps.clear();
        PhotoStore.bitmaps.addAll(activity.bitmaps);
        PhotoStore.paths.clear();
        PhotoStore.paths.addAll(activity.paths);
        // Count of loaded bitmaps, lowered once for each delete.
        PhotoStore.position = activity.initialPosition;
        activity.finish();
    }
}
