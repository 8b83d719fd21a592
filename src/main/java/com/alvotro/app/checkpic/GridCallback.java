/*
 * Receives the ticked count from PhotoGridAdapter.toggle and writes it into the confirm button
 * through the checkpic_confirm_count format string.
 */
package com.alvotro.app.checkpic;

import com.alvotro.app.R;

/**
 * Shows on the album grid's confirm button how many pictures are ticked.
 */
class GridCallback {

    final ImageGridActivity activity;

    GridCallback(ImageGridActivity activity) {
        this.activity = activity;
    }

    void onSelectionChanged(int count) {
        activity.confirmButton.setText(activity.getString(R.string.checkpic_confirm_count, count));
    }
}
