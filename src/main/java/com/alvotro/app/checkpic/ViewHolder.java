/*
 * Plain holder of one grid cell's image view and of the ImageGridAdapter passed in.
 */
package com.alvotro.app.checkpic;

import android.widget.ImageView;

/**
 * The views of one cell of a picture grid.
 */
class ViewHolder {

    final ImageGridAdapter adapter;

    ImageView imageView;

    ViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
