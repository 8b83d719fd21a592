/*
 * Debounced click handler whose only job is to forward each accepted tap on its bound view to the
 * account-security activity's onClick.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountSecurityThirdClickListener extends DebouncingOnClickListener {

    final AccountSecurityActivity$$ViewBinder binder;
    final AccountSecurityActivity activity2;

    AccountSecurityThirdClickListener(AccountSecurityActivity$$ViewBinder binder, AccountSecurityActivity activity2){
        this.binder = binder;
        this.activity2 = activity2;
    }


    /**
     * The base class filters out quick repeat taps before calling this method, and the view it
     * receives is passed straight on.
     */
    @Override
    public void doClick(View p1) {
        activity2.onClick(p1);
    }

}
