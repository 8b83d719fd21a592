/*
 * Grid adapter for one album's pictures. getView loads each cell through this adapter's
 * BitmapCache and paints the selection as the cell's background. toggle, called on a tap, checks
 * the overall photo limit against PhotoStore, flips the tick, redraws the grid and reports the new
 * count to an optional GridCallback.
 */
package com.alvotro.app.checkpic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvotro.app.R;

import java.util.List;

/**
 * The pictures of one album, to tick for the feedback. A ticked picture is framed; at most
 * MAX_PHOTOS photos in all (those already chosen included) can be ticked, and a tick past that
 * sends message 0 to the handler instead.
 */
public class PhotoGridAdapter extends BaseAdapter {

    /**
     * The limit counts photos already in PhotoStore.paths as well as ticks in this grid.
     */
    static final int MAX_PHOTOS = 3;

    final Activity activity;
    final List<ImageItem> items;
    final Handler handler;
    final BitmapCache cache = new BitmapCache();
    /**
     * Optional; toggle skips reporting while it is null.
     */
    private GridCallback callback;

    public PhotoGridAdapter(Activity activity, List<ImageItem> items, Handler handler) {
        this.activity = activity;
        this.items = items;
        this.handler = handler;
    }

    public void setCallback(GridCallback callback) {
        this.callback = callback;
    }

    /**
     * Scans the whole list on each call, since no running count is kept.
     */
    int selectedCount() {
        int count = 0;
        for (ImageItem item : items) {
            if (item.isSelected) {
                count++;
            }
        }
        return count;
    }

    /** Ticks or unticks the picture at position, within the limit, and tells the callback the count. */
    void toggle(int position) {
        ImageItem item = items.get(position);
        // Only ticking is limited. With two stored and one ticked, 2 + 1 = 3 reaches MAX_PHOTOS,
        // so the next tick sends message 0; unticking always passes.
        if (!item.isSelected && PhotoStore.paths.size() + selectedCount() >= MAX_PHOTOS) {
            handler.sendEmptyMessage(0);
            return;
        }
        item.isSelected = !item.isSelected;
        // Makes getView repaint each cell's background.
        notifyDataSetChanged();
        if (callback != null) {
            callback.onSelectionChanged(selectedCount());
        }
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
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
            convertView = activity.getLayoutInflater().inflate(R.layout.gridview_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.feedback_item_imageview);
        ImageItem item = items.get(position);
        // Tagged with the full path before loading, so TaggedImageListener can tell apart a late
        // result for a recycled cell.
        imageView.setTag(item.imagePath);
        cache.displayImage(imageView, item.thumbnailPath, item.imagePath, new TaggedImageListener());
        // Set on every bind because convertView may come from a previously selected cell.
        imageView.setBackgroundColor(item.isSelected ? Color.rgb(0x1e, 0x88, 0xe5) : Color.TRANSPARENT);
        return convertView;
    }

    /** Shows a loaded picture only if its image view still shows the same picture. */
    static class TaggedImageListener implements BitmapLoadListener {
        @Override
        public void onBitmapLoaded(ImageView imageView, Bitmap bitmap, String path) {
            // A null bitmap is ignored, so a failed load leaves the view as it was.
            if (bitmap != null && path != null && path.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
