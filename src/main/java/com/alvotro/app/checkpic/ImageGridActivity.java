/*
 * Shows the ImageItem list passed in the "imagelist" intent extra as a grid through
 * PhotoGridAdapter. The adapter gets an ImageGridHandler bound to this activity, so it can post
 * work back to it. Grid clicks go to GridItemClickListener, and the adapter callback goes to
 * GridCallback. onCreate sets the layout before applyAnnotation, because that method looks up the
 * grid in it.
 */
package com.alvotro.app.checkpic;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;

import java.util.List;

@ActivityConfig(emptyResId=R.string.checkpic_title)
public class ImageGridActivity extends BaseActivity {

    List<ImageItem> imageList;
    GridView gridView;
    PhotoGridAdapter adapter;
    PhotoManager manager;

    Button confirmButton;

    Handler handler = new ImageGridHandler(this);

    private void applyAnnotation() {
        this.gridView = (GridView) this.findViewById(R.id.checkpic_gridview);
        // A transparent selector removes the grid's default highlight when a cell is pressed.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new PhotoGridAdapter(this, imageList, handler);
        gridView.setAdapter(adapter);
        adapter.setCallback(new GridCallback(this));

        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tab_checkpic_imageroot);

        manager = PhotoManager.getInstance();
        manager.init(getApplicationContext());
        // Unchecked cast; this is null if the intent carries no "imagelist" extra.
        imageList = (List<ImageItem>)this.getIntent().getSerializableExtra("imagelist");

        applyAnnotation();



        confirmButton = (Button) helper.find(R.id.checkpic_confirm_button);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }
}
