/*
 * Mirrors the pager's selected page into PhotoActivity.pageIndex, which the delete action reads;
 * scroll events are ignored since only the settled page matters.
 */
package com.alvotro.app.checkpic;

import android.support.v4.view.ViewPager;

/**
 * Keeps the preview's pageIndex at the photo shown.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
