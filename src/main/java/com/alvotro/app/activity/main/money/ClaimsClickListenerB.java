/*
 * Forwards clicks to NewClaimsDetalsActivity.onClick via ButterKnife's DebouncingOnClickListener,
 * which ignores further clicks until a re-enable posted to the main thread runs.
 */
package com.alvotro.app.activity.main.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClaimsClickListenerB extends DebouncingOnClickListener {
  final NewClaimsDetalsActivity$$ViewBinder binder;
  final NewClaimsDetalsActivity activity;

  ClaimsClickListenerB(NewClaimsDetalsActivity$$ViewBinder binder,
      NewClaimsDetalsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
