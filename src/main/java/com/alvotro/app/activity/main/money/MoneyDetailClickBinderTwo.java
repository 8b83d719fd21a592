/*
 * Keeps a NewMoneyDetailActivity$$ViewBinder and its activity, and through
 * DebouncingOnClickListener passes each accepted click, with the same view, to activity.onClick.
 */
package com.alvotro.app.activity.main.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoneyDetailClickBinderTwo extends DebouncingOnClickListener {
    final NewMoneyDetailActivity$$ViewBinder binder;
    final NewMoneyDetailActivity activity;
    MoneyDetailClickBinderTwo(NewMoneyDetailActivity$$ViewBinder binder, NewMoneyDetailActivity activity){
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
