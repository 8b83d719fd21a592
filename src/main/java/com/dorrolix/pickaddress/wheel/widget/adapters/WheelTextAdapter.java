/*
 * getItem reuses the cached view when one is given and inflates the item layout otherwise, then
 * finds the TextView, records it, and sets its text and size. currentIndex is fixed when the
 * adapter is built, so the larger size always marks the same index however the wheel turns.
 * Changing sizes as the selection moves is done by whoever walks the recorded text views.
 */
package com.dorrolix.pickaddress.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Gives the WheelView its item views: each is inflated from the item layout, its text view
 * (itemTextResource inside it, or the item itself when that is 0) shows getItemText, in the
 * larger size for the current index and the smaller one for the rest. Every text view made is
 * kept in getTextViews, so the caller can size them again as the selection moves.
 */
public abstract class WheelTextAdapter {

    private final LayoutInflater inflater;
    private final int itemResource;
    private int itemTextResource;
    private final int currentIndex;
    private final int maxTextSize;
    private final int minTextSize;
    /**
     * Grows with each distinct TextView seen; reused views are not added twice, and none is ever
     * removed.
     */
    private final ArrayList<View> textViews = new ArrayList<View>();

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource,
                               int currentIndex, int maxTextSize, int minTextSize) {
        this.inflater = LayoutInflater.from(context);
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public void setItemTextResource(int itemTextResource) {
        // Affects only views made after the call; 0 means the item view itself is the TextView.
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public ArrayList<View> getTextViews() {
        return textViews;
    }

    /** The view for item index, made anew or filled again in the given cachedView. */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = cachedView;
        if (view == null) {
            view = inflater.inflate(itemResource, parent, false);
        }
        // With itemTextResource 0 the inflated root must itself be a TextView, or the cast throws.
        TextView textView = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
        // View does not override equals, so contains matches the same object and a recycled view
        // is recorded once.
        if (!textViews.contains(textView)) {
            textViews.add(textView);
        }
        textView.setText(getItemText(index));
        // Sizes are in sp; with max 18 and min 14, currentIndex shows at 18 sp and every other
        // item at 14 sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentIndex ? maxTextSize : minTextSize);
        return view;
    }
}
