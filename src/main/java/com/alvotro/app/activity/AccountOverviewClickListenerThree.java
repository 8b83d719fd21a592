/*
 * Another debounced click forwarder for the account overview screen: any click that the base class
 * lets through goes straight to NewAccountOverviewActivity.onClick with the clicked view.
 */
package com.alvotro.app.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountOverviewClickListenerThree extends DebouncingOnClickListener {
    final NewAccountOverviewActivity$$ViewBinder binder;
    final NewAccountOverviewActivity activity;

    AccountOverviewClickListenerThree(NewAccountOverviewActivity$$ViewBinder binder, NewAccountOverviewActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(android.view.View v) {
        activity.onClick(v);
    }
}
