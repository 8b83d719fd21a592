/*
 * Routes a click from a view bound through the detail activity's view binder to the activity's
 * shared onClick(View), which tells the views apart.
 */
package com.alvotro.app.activity.main.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityClickListener6 extends DebouncingOnClickListener {
    final NewMoneyDetailActivity$$ViewBinder binder;
    final NewMoneyDetailActivity target;
    
    ActivityClickListener6(final NewMoneyDetailActivity$$ViewBinder binder, final NewMoneyDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }
    
    /**
     * Called only for clicks that the debouncing base class lets through.
     */
    @Override
    public void doClick(final View view) {
        this.target.onClick(view);
    }
}
