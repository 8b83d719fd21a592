/*
 * Opens ImageGridActivity with the tapped album's pictures under the "imagelist" extra and
 * finishes the album list, so Back from the grid skips it.
 */
package com.alvotro.app.checkpic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens the tapped album's pictures for picking, in place of the album list.
 */
class TestPicItemClickListener implements AdapterView.OnItemClickListener {

    final TestPicActivity activity;

    TestPicItemClickListener(TestPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // The cast works because PicItem's list is an ArrayList of Serializable ImageItems.
        intent.putExtra("imagelist", (Serializable) activity.items.get(position).imageList);
        activity.startActivity(intent);
        activity.finish();
    }
}
