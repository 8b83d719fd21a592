/*
 * Draws itself from the opened flag alone, which picks the track colour and the end the thumb sits
 * at. When a listener is set, performClick leaves the flag alone and only reports the direction
 * wanted, so the listener decides whether and when to call setOpened.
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
 * An on/off switch drawn as a track with a round thumb. A tap (or a slide that ends on it) asks
 * the listener to turn it on or off, and the listener sets the state with setOpened; with no
 * listener the switch turns itself.
 */
public class SlideSwitch extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SlideSwitch view);

        void toggleToOff(SlideSwitch view);
    }

    private static final int ON_COLOR = Color.rgb(0x4c, 0xaf, 0x50);
    private static final int OFF_COLOR = Color.rgb(0xdd, 0xdd, 0xdd);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets View's own touch handling turn a tap into performClick.
        setClickable(true);
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Runs any OnClickListener and the accessibility click event before the switch's own
        // handling.
        super.performClick();
        if (listener == null) {
            setOpened(!opened);
        } else if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        // Always true: the click counts as handled even when only the listener was told.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp, which resolveSize keeps unless the parent's spec is exact or
        // smaller; at density 2 that is 100 by 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // Half the height rounds the track's ends into semicircles, and it is also how far the
        // thumb's centre sits from the chosen end.
        float radius = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(opened ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The thumb is inset by a fifteenth of the height, so a rim of track shows around it; with
        // h 60 the radius is 30 and the thumb's radius 26.
        canvas.drawCircle(opened ? getWidth() - radius : radius, radius, radius - h / 15, paint);
    }
}
