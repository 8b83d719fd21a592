/*
 * Draws a grey full ring, an orange arc over it for the progress, and the whole-number percentage
 * in the middle, all sized from the view's smaller side.
 */
package com.alvotro.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 100), with the percentage in its middle.
 */
public class RoundProgressBar extends View {

    private static final float MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float progress) {
        // Clamped to 0..100 so the arc never sweeps backwards or past a full turn; 130 becomes 100
        // and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves half a stroke, so the ring's outer edge just touches the view's edge;
        // with size 120 the stroke is 10 and the radius 55.
        float radius = (size - stroke) / 2;
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(0xe0, 0xe0, 0xe0));
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xff, 0x8a, 0x00));
        // -90 starts the arc at twelve o'clock, and positive sweeps run clockwise; progress 25
        // sweeps 90 degrees.
        canvas.drawArc(ring, -90, 360 * progress / MAX, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 5);
        paint.setColor(Color.rgb(0x33, 0x33, 0x33));
        // The cast drops the fraction, so 42.9 shows as 42%; because ascent is negative, the
        // offset puts the text's vertical middle on cy.
        canvas.drawText((int) progress + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
