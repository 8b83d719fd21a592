/*
 * Forwards clicks from views bound by the account security view binder to the activity's onClick
 * handler, after ButterKnife's DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountSecurityClickListener extends DebouncingOnClickListener {
    final AccountSecurityActivity$$ViewBinder binder;
    final AccountSecurityActivity activity;

    AccountSecurityClickListener(AccountSecurityActivity$$ViewBinder binder, AccountSecurityActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
