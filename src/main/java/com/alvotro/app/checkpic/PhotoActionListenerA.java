/*
 * Delete action of the photo preview. It removes the shown index from three parallel lists that
 * must stay aligned, then moves the pager to a page that still exists.
 */
package com.alvotro.app.checkpic;

import android.view.View;

/**
 * Delete: takes the photo shown out of the preview; deleting the last one keeps the change and
 * closes the preview.
 */
class PhotoActionListenerA implements View.OnClickListener {

    final PhotoActivity activity;

    PhotoActionListenerA(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = activity.pageIndex;
        // Guards against a pageIndex past the end.
        if (index >= activity.bitmaps.size()) {
            return;
        }
        activity.bitmaps.remove(index);
        activity.paths.remove(index);
        activity.pageViews.remove(index);
        // One fewer loaded photo, e.g. 3 becomes 2, the value C later copies into
        // PhotoStore.position.
        activity.initialPosition--;
        if (activity.bitmaps.isEmpty()) {
            new PhotoActionListenerC(activity).onClick(v);
            return;
        }
        // Deleting the last of three photos, index 2, moves to min(2, 1) = 1.
        activity.pageIndex = Math.min(index, activity.bitmaps.size() - 1);
        activity.pagerAdapter.notifyDataSetChanged();
        activity.viewPager.setCurrentItem(activity.pageIndex);
    }
}
