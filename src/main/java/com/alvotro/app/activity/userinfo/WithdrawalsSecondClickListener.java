/*
 * Forwards clicks on a view bound by the withdrawals view binder to the activity's onClick, after
 * ButterKnife's DebouncingOnClickListener has filtered rapid repeat taps. The View argument tells
 * the targets apart.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawalsSecondClickListener extends DebouncingOnClickListener {
    final UserInfoWithrawalsActivity$$ViewBinder binder;
    final UserInfoWithrawalsActivity activity;

    WithdrawalsSecondClickListener(UserInfoWithrawalsActivity$$ViewBinder binder, UserInfoWithrawalsActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
