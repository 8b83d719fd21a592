/*
 * Pager over prebuilt page views, held in a list shared by reference with the caller, so removing
 * a view from that list changes getCount.
 */
package com.alvotro.app.checkpic;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One page per photo of the preview. Every page is made again after a change, so a deleted
 * photo's page goes.
 */
class PhotoPagerAdapter extends PagerAdapter {

    final PhotoActivity activity;
    final ArrayList<View> pageViews;

    PhotoPagerAdapter(PhotoActivity activity, ArrayList<View> pageViews) {
        this.activity = activity;
        // A null list becomes a new empty one, giving zero pages.
        this.pageViews = pageViews == null ? new ArrayList<View>() : pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as gone on notifyDataSetChanged, so the pager rebuilds its pages
        // instead of keeping stale ones.
        return POSITION_NONE;
    }
}
