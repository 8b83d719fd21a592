/*
 * Serves three intro images to the startup pager and decides where to go when the intro ends. The
 * images are built once, on the first instantiateItem call, and kept in the activity's dotViews
 * list, which instantiateItem and destroyItem then index by position. Only the third image is
 * clickable, and its click reaches navigateAfterIntro through StartupImageClickListener.
 */
package com.alvotro.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alvotro.app.R;

import java.util.ArrayList;

class StartupPagerAdapter extends PagerAdapter {
    final StartupActivity activity;

    StartupPagerAdapter(StartupActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the activity's list itself, so callers share the same image views the pager adds and
     * removes.
     */
    public ArrayList<ImageView> getmImages() {
        return activity.dotViews;
    }

    public void destroyItem(View container, int position, Object object) {
        ImageView img = activity.dotViews.get(position);
        ((ViewPager) container).removeView(img);
    }

    public int getCount() {
        // Must match the number of views placed in dotViews, since positions index that list
        // directly.
        return 3;
    }

    // 页面已创建
    public Object instantiateItem(View container, int position) {
        // The empty check means the images and their bitmaps are created only once; later calls
        // reuse them.
        if (activity.dotViews.size() == 0) {
            ImageView imga = null;
            ImageView imgb = null;
            ImageView imgc = null;
            imga = new ImageView(activity);
            imgb = new ImageView(activity);
            imgc = new ImageView(activity);
            // 设置ImageView 的图片
            Bitmap bitmap = BitmapFactory.decodeResource(activity
                    .getResources(), R.drawable.startup_1);
            Drawable drawable = new BitmapDrawable(activity.getResources(),
                    bitmap);
            imga.setBackgroundDrawable(drawable);
            bitmap = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.startup_2);
            drawable = new BitmapDrawable(activity.getResources(), bitmap);
            imgb.setBackgroundDrawable(drawable);
            bitmap = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.startup_3);
            drawable = new BitmapDrawable(activity.getResources(), bitmap);
            imgc.setBackgroundDrawable(drawable);
            // Only the last page reacts to taps, and a tap leads out of the intro.
            imgc.setOnClickListener(new StartupImageClickListener(this));

            activity.dotViews.add(imga);
            activity.dotViews.add(imgb);
            activity.dotViews.add(imgc);
        }
        // 增加View组件
        ((ViewPager) container).addView(activity.dotViews.get(position));
        return activity.dotViews.get(position);
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        // Works because instantiateItem returns the ImageView itself as the page key.
        return arg0 == arg1;
    }

    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    public Parcelable saveState() {
        // Returning null means no pager state is saved, and restoreState ignores whatever it
        // receives.
        return null;
    }

    public void startUpdate(View arg0) {
    }

    final void navigateAfterIntro() {
        // On a first launch the next screen is LoginSignalCodeActivity when stored signal codes
        // exist and NewMainActivity otherwise; on later launches no screen is started here.
        if (activity.firstLaunch) {
            if (activity.boxStore.getSignalCodes() != null
                    && activity.boxStore.getSignalCodes().size() != 0) {
                LoginSignalCodeActivity.start(activity);
            } else {
                activity.startActivity(new Intent(activity, NewMainActivity.class));
            }
        }
        // Runs on every path, so the startup screen is closed whichever branch was taken.
        activity.finish();
    }
}
