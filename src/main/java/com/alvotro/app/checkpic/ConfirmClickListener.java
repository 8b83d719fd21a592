/*
 * On confirm, copies the ticked paths into PhotoStore.paths in list order, stopping at MAX_PHOTOS,
 * then closes the grid. With one photo stored and three ticked, only the first two ticked are
 * added.
 */
package com.alvotro.app.checkpic;

import android.view.View;

/**
 * Adds the ticked pictures to the feedback's photos and closes the album grid.
 */
class ConfirmClickListener implements View.OnClickListener {

    final ImageGridActivity activity;

    ConfirmClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (ImageItem item : activity.imageList) {
            if (item.isSelected && PhotoStore.paths.size() < PhotoGridAdapter.MAX_PHOTOS) {
                PhotoStore.paths.add(item.imagePath);
            }
        }
        activity.finish();
    }
}
