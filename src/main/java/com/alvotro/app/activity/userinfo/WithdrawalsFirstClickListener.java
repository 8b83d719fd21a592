/*
 * Passes clicks from a view bound by the withdrawals view binder to the activity's onClick, after
 * ButterKnife's DebouncingOnClickListener drops rapid repeats. The View passed on identifies the
 * clicked target.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawalsFirstClickListener extends DebouncingOnClickListener {
    final UserInfoWithrawalsActivity$$ViewBinder binder;
    final UserInfoWithrawalsActivity activity;

    WithdrawalsFirstClickListener(UserInfoWithrawalsActivity$$ViewBinder binder, UserInfoWithrawalsActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
