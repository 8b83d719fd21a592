/*
 * Sends clicks on a view bound by the withdrawals view binder to the activity's shared onClick,
 * once ButterKnife's DebouncingOnClickListener has filtered rapid repeats. The clicked View is
 * passed through unchanged.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawalsFourthClickListener extends DebouncingOnClickListener {
    final UserInfoWithrawalsActivity$$ViewBinder binder;
    final UserInfoWithrawalsActivity activity;

    WithdrawalsFourthClickListener(UserInfoWithrawalsActivity$$ViewBinder binder, UserInfoWithrawalsActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
