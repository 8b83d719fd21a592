/*
 * Returns to the album list and closes the preview without writing to PhotoStore, so deletions
 * made here are dropped.
 */
package com.alvotro.app.checkpic;

import android.content.Intent;
import android.view.View;

/**
 * Add: leaves the preview, its changes unkept, for the albums to pick more photos.
 */
class PhotoActionListenerB implements View.OnClickListener {

    final PhotoActivity activity;

    PhotoActionListenerB(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TestPicActivity.class));
        activity.finish();
    }
}
