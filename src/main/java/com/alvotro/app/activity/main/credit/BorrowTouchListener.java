/*
 * Hides the load-more layout when a touch gesture ends more than 10 pixels below where it started.
 */
package com.alvotro.app.activity.main.credit;

import android.view.MotionEvent;
import android.view.View;

class BorrowTouchListener implements View.OnTouchListener {
    final BorrowListFragment fragment;

    private float downY;
    private float deltaY;

    BorrowTouchListener(BorrowListFragment borrowlistfragment) {
        fragment = borrowlistfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false lets the list handle every event too, so scrolling and pull-to-refresh
        // keep working.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                deltaY = event.getY() - downY;
                // For example, down at y=200 and up at y=215 gives a delta of 15 and hides the
                // layout. An upward drag gives a negative delta and changes nothing.
                if (deltaY > 10) {
                    fragment.loadMoreView.setVisibility(View.GONE);
                }

                break;
        }
        return false;
    }
}
