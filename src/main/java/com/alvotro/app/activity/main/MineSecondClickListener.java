/*
 * Forwards debounced clicks to NewFragmentMine.onClick; the Butter Knife base class filters out
 * rapid repeat clicks before doClick runs, so the target sees each accepted click once.
 */
package com.alvotro.app.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineSecondClickListener extends DebouncingOnClickListener {
  final NewFragmentMine$$ViewBinder binder;

  final NewFragmentMine target;

  MineSecondClickListener(NewFragmentMine$$ViewBinder newFragmentMine_ViewBinder, final NewFragmentMine target) {
    super();
    this.binder = newFragmentMine_ViewBinder;
    this.target = target;
  }

  @Override
  public void doClick(final View view) {
    this.target.onClick(view);
  }
}
