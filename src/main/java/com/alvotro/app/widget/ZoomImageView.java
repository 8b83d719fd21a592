/*
 * Keeps a single Matrix as the picture's placement. fitPicture resets it to a centred fit whenever
 * the picture or the view's size changes, a pinch scales it about the fingers' focus point, and a
 * one-finger move translates it. After each change, keepInside corrects the translation so the
 * picture stays centred along any side where it is smaller than the view and covers the view where
 * it is larger. scale follows the zoom relative to the fitted size, and touch handling and
 * canScrollHorizontally do nothing special until fitPicture has switched the view to MATRIX.
 */
package com.alvotro.app.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture whole and centred, zooms it with two fingers (up to four
 * times) and moves the zoomed picture with one finger, never past its edges.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted picture; 1 means the fitted size and MAX_SCALE is the most
     * allowed.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The target scale is clamped first and the matrix gets only the ratio,
                        // which keeps matrix and scale in step; at scale 3.5 a factor of 1.5 gives
                        // next 4 and a matrix factor of 4/3.5.
                        float next = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                        float factor = next / scale;
                        scale = next;
                        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        keepInside();
                        return true;
                    }
                });
        // The width is still 0 at this point, so this returns early; onSizeChanged fits the
        // picture once the view has a size.
        fitPicture();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture drops any zoom and pan.
        fitPicture();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitPicture();
    }

    /** Shows the whole picture centred, unzoomed. */
    private void fitPicture() {
        Drawable drawable = getDrawable();
        // The ImageView constructor sets a layout's picture before this class's fields exist.
        if (scaleDetector == null || drawable == null || getWidth() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Only set here, so until a picture has been fitted the view keeps its layout's scale type
        // and touches fall through to ImageView.
        setScaleType(ScaleType.MATRIX);
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // CENTER scales evenly to fit inside the view and then centres; a 400x200 picture in a
        // 200x300 view becomes 200x100 with its top at 100.
        matrix.setRectToRect(bounds, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    /** Centres the picture on each side where it is smaller than the view, else closes any gap. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Mapping the picture's rectangle through the matrix gives where it is drawn now.
        matrix.mapRect(bounds);
        matrix.postTranslate(shift(bounds.left, bounds.right, getWidth()),
                shift(bounds.top, bounds.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            // When smaller than the view, the picture moves so both gaps are equal: start 10, end
            // 110 and size 200 give (200-110-10)/2 = 40, which leaves 50 px on each side.
            return (size - end - start) / 2;
        }
        // When larger than the view, a gap at the start is closed by moving back by start and a
        // gap at the end by moving forward; start -150, end 300 and size 400 give 100, so the
        // picture spans -50 to 400.
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    /** Lets a pager around it page only once the zoomed picture shows its edge. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable drawable = getDrawable();
        if (getScaleType() != ScaleType.MATRIX || drawable == null) {
            return false;
        }
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        // Half a pixel of slack absorbs float error after keepInside, so an edge lying on the
        // view's side does not keep the pager from paging.
        return direction > 0 ? bounds.right > getWidth() + 0.5f : bounds.left < -0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getScaleType() != ScaleType.MATRIX) {
            return super.onTouchEvent(ev);
        }
        // The detector sees every event so it can follow pinches, and it calls onScale itself.
        scaleDetector.onTouchEvent(ev);
        // Only single-finger moves outside a pinch pan the picture, so the fingers' movement
        // during a zoom is not applied twice.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getPointerCount() == 1
                && !scaleDetector.isInProgress()) {
            matrix.postTranslate(ev.getX() - lastX, ev.getY() - lastY);
            keepInside();
        }
        // When the first finger lifts, the other finger's position is stored instead, so the next
        // one-finger move does not jump by the distance between the two fingers.
        int keep = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0 ? 1 : 0;
        lastX = ev.getX(keep);
        lastY = ev.getY(keep);
        // Every event is consumed once the matrix is active, so the view receives the rest of the
        // gesture.
        return true;
    }
}
