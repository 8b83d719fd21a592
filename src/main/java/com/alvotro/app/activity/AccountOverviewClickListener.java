/*
 * Passes each click that gets through the debouncing base class on to
 * NewAccountOverviewActivity.onClick, so the click handling for the bound view lives in the
 * activity.
 */
package com.alvotro.app.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountOverviewClickListener extends DebouncingOnClickListener {
    final NewAccountOverviewActivity$$ViewBinder binder;
    final NewAccountOverviewActivity activity;

    AccountOverviewClickListener(NewAccountOverviewActivity$$ViewBinder binder, NewAccountOverviewActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(android.view.View v) {
        activity.onClick(v);
    }
}
