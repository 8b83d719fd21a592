/*
 * Forwards clicks on the claim detail views to NewClaimsDetalsActivity.onClick. ButterKnife's
 * DebouncingOnClickListener drops clicks that come too close together and calls doClick for the
 * rest.
 */
package com.alvotro.app.activity.main.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewClaimsDetalsClickListener extends DebouncingOnClickListener {
    final NewClaimsDetalsActivity$$ViewBinder binder;
    final NewClaimsDetalsActivity target;

    NewClaimsDetalsClickListener(NewClaimsDetalsActivity$$ViewBinder newClaimsDetalsActivity$$ViewBinder, NewClaimsDetalsActivity newClaimsDetalsActivity) {
        this.binder = newClaimsDetalsActivity$$ViewBinder;
        this.target = newClaimsDetalsActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
