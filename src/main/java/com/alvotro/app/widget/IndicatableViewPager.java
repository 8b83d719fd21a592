/*
 * A ViewPager subclass that adds no behaviour of its own; its one constructor passes the layout's
 * attributes straight to ViewPager.
 */
package com.alvotro.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The start screen's guide pager; the screen draws its own page dots.
 */
public class IndicatableViewPager extends ViewPager {

    public IndicatableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
