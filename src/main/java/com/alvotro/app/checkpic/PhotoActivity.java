/*
 * Full-screen pager over the chosen pictures. onCreate copies PhotoStore.bitmaps and
 * PhotoStore.paths into this activity's own lists and records PhotoStore.position as
 * initialPosition. It builds one black ImageView page per bitmap, gives the pages to
 * PhotoPagerAdapter, and opens on the page named by the empty-key int extra (default 0). The
 * delete, add and confirm buttons get PhotoActionListenerA, B and C, and page changes go to
 * PhotoPageChangeListener, each holding this activity. Lifecycle calls also notify ActivityInfo.
 */
package com.alvotro.app.checkpic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class PhotoActivity extends Activity {

    int pageIndex;

    public int initialPosition;

    /**
     * Stays null until addPageView first runs, so it is still null when there are no bitmaps.
     */
    ArrayList<View> pageViews = null;
    ViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;
    RelativeLayout rootLayout;


    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public List<String> paths = new ArrayList<String>();
    public List<String> names = new ArrayList<String>();


    private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

    private void addPageView(Bitmap bitmap) {
        if (pageViews == null) {
            pageViews = new ArrayList<View>();
        }
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        pageViews.add(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity);
        rootLayout = (RelativeLayout) this.findViewById(R.id.image_activity_root_layout);
        // The argument is an ARGB color int: black with partial alpha.
        rootLayout.setBackgroundColor(0x70000000);

        // The lists are new, so adding or removing items in PhotoStore later leaves them
        // unchanged, though they hold the same Bitmap objects.
        for(int i=0; i<PhotoStore.bitmaps.size(); i++) {
            bitmaps.add(PhotoStore.bitmaps.get(i));
        }

        for(int i=0; i<PhotoStore.paths.size(); i++) {
            paths.add(PhotoStore.paths.get(i));
        }

        initialPosition = PhotoStore.position;

        Button delBtn = (Button) findViewById(R.id.image_delete_button);
        delBtn.setOnClickListener(new PhotoActionListenerA(this));

        Button addBtn = (Button) findViewById(R.id.image_add_button);
        addBtn.setOnClickListener(new PhotoActionListenerB(this));

        Button confirmBtn = (Button)findViewById(R.id.image_confirm_button);
        confirmBtn.setOnClickListener(new PhotoActionListenerC(this));

        viewPager = (ViewPager) findViewById(R.id.image_view_pager);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // Pages are built in list order, so a page index equals the grid position that was tapped.
        for (int i = 0; i < bitmaps.size(); i++) {
            addPageView(bitmaps.get(i));
        }

        pagerAdapter = new PhotoPagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);


        Intent intent = this.getIntent();
        // The empty-string key must match the one FeedbackGridItemClickListener uses.
        int itemId = intent.getIntExtra("", 0);
        this.viewPager.setCurrentItem(itemId);  // set the gallery selection
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
