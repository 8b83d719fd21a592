/*
 * Passes each click that survives Butter Knife's debouncing straight to the target fragment's
 * onClick, so the target decides what the clicked view does.
 */
package com.alvotro.app.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineThirdClickListener extends DebouncingOnClickListener {
  final NewFragmentMine$$ViewBinder binder;

  final NewFragmentMine target;

  MineThirdClickListener(NewFragmentMine$$ViewBinder newFragmentMine_ViewBinder, final NewFragmentMine target) {
    super();
    this.binder = newFragmentMine_ViewBinder;
    this.target = target;
  }

  @Override
  public void doClick(final View view) {
    this.target.onClick(view);
  }
}
