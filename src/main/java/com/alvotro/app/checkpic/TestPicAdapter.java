/*
 * Album list adapter: each row's label comes from the checkpic_bucket format with the album's name
 * and count. Its cover is the album's first, and so newest, picture, loaded through this adapter's
 * BitmapCache.
 */
package com.alvotro.app.checkpic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.R;

import java.util.List;

/**
 * The albums: each with its first picture, its name and how many pictures it holds.
 */
public class TestPicAdapter extends BaseAdapter {

    final Activity activity;
    final List<PicItem> items;
    final BitmapCache cache = new BitmapCache();

    public TestPicAdapter(Activity activity, List<PicItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_image_bucket, parent, false);
        }
        PicItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.image_bucket_name))
                .setText(activity.getString(R.string.checkpic_bucket, item.bucketName, item.count));
        ImageView cover = (ImageView) convertView.findViewById(R.id.image_bucket_cover);
        // Reset to the placeholder on every bind, so a recycled row never keeps the previous
        // album's cover and an empty album shows only the placeholder.
        cover.setImageBitmap(TestPicActivity.placeholderBitmap);
        if (!item.imageList.isEmpty()) {
            ImageItem first = item.imageList.get(0);
            // Tagged with the cover's path so that TaggedImageListener drops a late load meant for
            // an earlier album in this row.
            cover.setTag(first.imagePath);
            cache.displayImage(cover, first.thumbnailPath, first.imagePath, new PhotoGridAdapter.TaggedImageListener());
        }
        return convertView;
    }
}
