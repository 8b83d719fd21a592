/*
 * Debounced click listener that passes every click it lets through to NewFragmentMine.onClick,
 * holding the fragment and its view binder.
 */
package com.alvotro.app.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineClickListenerTwo extends DebouncingOnClickListener {
  final NewFragmentMine$$ViewBinder binder;
  final NewFragmentMine mine;
  MineClickListenerTwo(NewFragmentMine$$ViewBinder binder, NewFragmentMine mine) {
    this.binder = binder;
    this.mine = mine;
  }
  @Override
  public void doClick(View view) {
    mine.onClick(view);
  }
}
