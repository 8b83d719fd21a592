/*
 * Base for ZrcListView's header and footer strips. The list or a subclass sets shownHeight, and
 * the view measures to exactly that height at the parent's full width, so changing it grows or
 * shrinks the strip inside the list. drawCircle anchors the circle half of fullHeight above the
 * strip's bottom, so the circle slides into view as the strip opens. Subclasses set loading and
 * call drawCircle from onDraw.
 */
package com.alvotro.app.widget.zrclistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

/**
 * The strip ZrcListView shows above or below its items: it takes the height the list gives it
 * (0 while hidden) and draws a circle, which turns while a load runs.
 */
abstract class LoadingView extends View {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    private int circleColor = Color.GRAY;
    /** Height of the strip when fully shown. */
    final int fullHeight;
    private int shownHeight;
    boolean loading;

    LoadingView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        fullHeight = (int) (50 * density);
        paint.setStrokeWidth(2 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
    }

    public void setCircleColor(int color) {
        circleColor = color;
        invalidate();
    }

    int getShownHeight() {
        return shownHeight;
    }

    void setShownHeight(int height) {
        // Only a real change requests layout, since the header calls this on every move of a pull.
        if (height != shownHeight) {
            shownHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so the strip is always exactly shownHeight tall and 0 hides
        // it.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), shownHeight);
    }

    /**
     * A turning quarter-open ring while loading; otherwise a ring that closes as the strip is
     * pulled open (fraction 0 to 1).
     */
    void drawCircle(Canvas canvas, float fraction) {
        float radius = fullHeight / 5f;
        float cx = getWidth() / 2f;
        // Measured from the bottom, so while the strip is shorter than fullHeight the circle sits
        // partly above its top and is clipped.
        float cy = getHeight() - fullHeight / 2f;
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        if (loading) {
            // The start angle moves half a degree per millisecond, one turn every 720 ms;
            // invalidating again on each frame keeps it turning until loading is cleared.
            canvas.drawArc(circle, (SystemClock.uptimeMillis() / 2) % 360, 270, false, paint);
            postInvalidateOnAnimation();
        } else {
            // A fraction above 1, from a pull past full height, still draws just one full ring.
            canvas.drawArc(circle, -90, 360 * Math.min(fraction, 1f), false, paint);
        }
        // Left in FILL for any text the subclass draws afterwards.
        paint.setStyle(Paint.Style.FILL);
    }
}
