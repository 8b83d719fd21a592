/*
 * Closes ScrollableActivity when the attached view is clicked, with no confirmation or saved state
 * first.
 */
package com.alvotro.app.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ScrollableBackClickListener implements OnClickListener {
    final ScrollableActivity activity;

    ScrollableBackClickListener(ScrollableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
