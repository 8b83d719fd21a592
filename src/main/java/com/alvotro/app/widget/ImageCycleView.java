/*
 * setImageResources copies the items, builds one dot for each, installs a fresh adapter and starts
 * the timer; a posted Runnable then turns the page and reposts itself. Every page change relights
 * the dots through markDot. The adapter asks the listener to load each page it builds, so images
 * reload whenever a page is rebuilt. onMeasure derives one measure spec from the other.
 */
package com.alvotro.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The banner carousel: one page per ADInfo, a dot per page along the bottom, and a turn to the
 * next page every few seconds while the cycle runs. The listener loads each image and is told of
 * taps on it. With a picture ratio set, the height follows the width (relative 0) or the width
 * follows the height (any other relative).
 */
public class ImageCycleView extends FrameLayout {

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(ADInfo info, int position, View imageView);
    }

    private static final int CYCLE_MILLIS = 3000;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
    private ImageCycleViewListener listener;
    private int relative;
    private float picRatio;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With one item or none it does nothing and does not repost, so the cycle stops until
            // it is started again.
            if (infos.size() > 1) {
                // Wraps to the first page after the last; with 3 items the pages go 0, 1, 2, 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % infos.size());
                postDelayed(this, CYCLE_MILLIS);
            }
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        int pad = dp(6);
        dots.setPadding(pad, pad, pad, pad);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Keeps the lit dot in step with swipes and automatic turns alike.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setRelative(int relative) {
        this.relative = relative;
        requestLayout();
    }

    public void setPicRatio(float picRatio) {
        this.picRatio = picRatio;
        requestLayout();
    }

    /**
     * cycleListener must not be null, because every page the adapter builds calls it; a second
     * call replaces the items, dots, adapter and timer.
     */
    public void setImageResources(ArrayList<ADInfo> list, ImageCycleViewListener cycleListener) {
        infos.clear();
        infos.addAll(list);
        listener = cycleListener;
        dots.removeAllViews();
        for (int i = 0; i < infos.size(); i++) {
            View dot = new View(getContext());
            // Square 7 dp dots with 3 dp side margins; at density 3.0 that is 21 by 21 pixels with
            // 9-pixel margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(dot, params);
        }
        // A new adapter rather than a change notice, so the pager drops its old pages and builds
        // from the new list.
        pager.setAdapter(new CyclePagerAdapter());
        // Lights the first dot directly instead of waiting for a page-change report.
        markDot(0);
        startImageCycle();
    }

    public void startImageCycle() {
        // Clears any pending turn first, so repeated starts never queue two timers and double the
        // speed.
        removeCallbacks(nextPage);
        postDelayed(nextPage, CYCLE_MILLIS);
    }

    /** Stops the cycle, until startImageCycle. */
    public void pushImageCycle() {
        removeCallbacks(nextPage);
    }

    private void markDot(int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Creates a fresh oval for each dot on every call; white marks the selected page and
            // translucent grey marks the rest.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? Color.WHITE : Color.argb(0x80, 0x60, 0x60, 0x60));
            dots.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        // Truncates toward zero; 7 dp at density 1.5 gives 10.5, which becomes 10 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (picRatio > 0) {
            if (relative == 0) {
                // Height follows width; a width of 1080 and a ratio of 2.0 give an exact height of
                // 540.
                int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / picRatio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                // Width follows height; a height of 300 and a ratio of 2.0 give an exact width of
                // 600.
                int width = (int) (MeasureSpec.getSize(heightMeasureSpec) * picRatio);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position and info are captured for each page, so a tap reports the item that page
            // was built for.
            final ADInfo info = infos.get(position);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(info, position, v);
                }
            });
            container.addView(imageView);
            listener.displayImage(info.getUrl(), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed pages are rebuilt, and their images requested again, when the pager needs
            // them back.
            container.removeView((View) object);
        }
    }
}
