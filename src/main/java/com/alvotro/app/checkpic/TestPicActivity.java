/*
 * Shows the PicItem list from PhotoManager.loadItems(false) in a grid through TestPicAdapter, and
 * sends taps to TestPicItemClickListener. placeholderBitmap is static, decoded from the launcher
 * icon on each onCreate, and readable by other classes without an instance.
 */
package com.alvotro.app.checkpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;

import java.util.List;

@ActivityConfig(emptyResId=R.string.checkpic_title)
public class TestPicActivity extends BaseActivity {

    List<PicItem> items;
    GridView gridView;
    TestPicAdapter adapter;

    PhotoManager manager;

    public static Bitmap placeholderBitmap;

    private void applyAnnotation() {
        this.items = manager.loadItems(false);
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
    }

    private void initGridView() {
        this.gridView = (GridView) this.findViewById(R.id.checkpic_gridview);
        adapter = new TestPicAdapter(this, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new TestPicItemClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.test_pic_activity);

        manager = PhotoManager.getInstance();
        // The manager must be initialised before applyAnnotation, because that method calls
        // loadItems. The layout must be set before initGridView looks up the grid.
        manager.init(getApplicationContext());

        this.applyAnnotation();
        this.initGridView();
    }
}
