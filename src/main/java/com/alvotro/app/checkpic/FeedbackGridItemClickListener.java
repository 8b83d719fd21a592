/*
 * Handles taps on the feedback picture grid. The cell just past the last loaded bitmap is the
 * adapter's extra add cell, and it opens ImagePickerPopup. Any other cell starts PhotoActivity and
 * passes the cell index as an int extra under the empty key, which PhotoActivity reads to choose
 * its first page.
 */
package com.alvotro.app.checkpic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FeedbackGridItemClickListener implements AdapterView.OnItemClickListener {

    final UserInfoFeedbackActivity activity;


    FeedbackGridItemClickListener(UserInfoFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == PhotoStore.bitmaps.size()) {
            new ImagePickerPopup(this.activity, this.activity, this.activity.imageGrid);
        } else {
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("", position);  // set the click item position in viewPager

            activity.startActivity(intent);

        }
    }
}
