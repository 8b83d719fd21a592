/*
 * Adapts a Butter Knife debounced click to the NewFragmentMine target: the base class ignores
 * repeat clicks arriving in quick succession, and doClick forwards each accepted view to
 * target.onClick.
 */
package com.alvotro.app.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineFirstClickListener extends DebouncingOnClickListener {
  final NewFragmentMine$$ViewBinder binder;

  final NewFragmentMine target;

  MineFirstClickListener(NewFragmentMine$$ViewBinder newFragmentMine_ViewBinder, final NewFragmentMine target) {
    super();
    this.binder = newFragmentMine_ViewBinder;
    this.target = target;
  }

  @Override
  public void doClick(final View view) {
    this.target.onClick(view);
  }
}
