/*
 * Always in the loading state, so it only ever draws the turning ring; the list shows or hides it
 * by setting its height.
 */
package com.alvotro.app.widget.zrclistview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * ZrcListView's load-more footer: a turning ring while more items load.
 */
public class SimpleFooter extends LoadingView {

    public SimpleFooter(Context context) {
        super(context);
        loading = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCircle(canvas, 1f);
    }
}
