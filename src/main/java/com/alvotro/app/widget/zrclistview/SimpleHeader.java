/*
 * Holds one of three states set by ZrcListView: pulling at a given height, refreshing at full
 * height, or a message at full height. Each setter clears the other states' fields and redraws.
 */
package com.alvotro.app.widget.zrclistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * ZrcListView's pull-to-refresh header: a ring that closes as it is pulled, turns while the
 * refresh runs, and the result message when it ends.
 */
public class SimpleHeader extends LoadingView {

    private int textColor = Color.GRAY;
    private String message;

    public SimpleHeader(Context context) {
        super(context);
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    /**
     * Height 0 hides the header; onDraw reads how far the ring has closed from this height.
     */
    void showPulling(int height) {
        message = null;
        loading = false;
        setShownHeight(height);
        invalidate();
    }

    void showRefreshing() {
        message = null;
        loading = true;
        setShownHeight(fullHeight);
        invalidate();
    }

    void showMessage(String text) {
        message = text;
        loading = false;
        setShownHeight(fullHeight);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (message != null) {
            paint.setColor(textColor);
            // The text is centred in the bottom fullHeight of the strip, where the circle
            // otherwise sits.
            canvas.drawText(message, getWidth() / 2f,
                    getHeight() - (fullHeight + paint.ascent() + paint.descent()) / 2f, paint);
        } else {
            // A shown height of 25 out of 50 draws a half ring.
            drawCircle(canvas, getShownHeight() / (float) fullHeight);
        }
    }
}
