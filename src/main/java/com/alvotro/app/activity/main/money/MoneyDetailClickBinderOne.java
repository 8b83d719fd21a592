/*
 * Extends ButterKnife's DebouncingOnClickListener and forwards each click that passes the debounce
 * to the held NewMoneyDetailActivity's onClick; the stored binder is not read in this class.
 */
package com.alvotro.app.activity.main.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoneyDetailClickBinderOne extends DebouncingOnClickListener {
    final NewMoneyDetailActivity$$ViewBinder binder;
    final NewMoneyDetailActivity activity;
    MoneyDetailClickBinderOne(NewMoneyDetailActivity$$ViewBinder binder, NewMoneyDetailActivity activity){
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
