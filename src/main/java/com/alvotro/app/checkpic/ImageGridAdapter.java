/*
 * Backs the feedback grid with the static PhotoStore.bitmaps list, plus one extra cell for adding
 * a picture. refresh and loadImages each start a new thread running BitmapLoadTask. That task
 * decodes paths from PhotoStore and sends what == 1 to refreshHandler. RefreshHandler then calls
 * notifyDataSetChanged on the activity's imageAdapter on the handler's own thread. Cells are read
 * by position alone, so getItem and getItemId return fixed values.
 */
package com.alvotro.app.checkpic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvotro.app.R;

@SuppressLint("HandlerLeak")
public class ImageGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int selectedPosition = -1;

    final UserInfoFeedbackActivity activity;

    public ImageGridAdapter(UserInfoFeedbackActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public void refresh() {
        loadImages();
    }

    public void loadImages() {
        Runnable runnable = new BitmapLoadTask(this);
        new Thread(runnable).start();
    }

    @Override
    public int getCount() {
        // The extra cell is the add cell: with two bitmaps there are three cells, and position 2
        // is the add cell.
        return PhotoStore.bitmaps.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Created with the adapter, so it is bound to the looper of the thread that constructs the
     * adapter. Messages from the loader thread are handled there.
     */
    Handler refreshHandler = new RefreshHandler(this);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Views are recycled through a ViewHolder kept in the view tag, so findViewById runs only
        // when a cell view is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_item, parent, false);
            holder = new ViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.feedback_item_imageview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // the last cell is the "add image" button, hidden once three images are chosen
        if (position == PhotoStore.bitmaps.size()) {
            // The launcher icon is decoded again each time the add cell is drawn.
            Bitmap draw = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
            holder.imageView.setImageBitmap(draw);
            if (position == 3) {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            holder.imageView.setImageBitmap(PhotoStore.bitmaps.get(position));
        }
        return convertView;
    }

}
