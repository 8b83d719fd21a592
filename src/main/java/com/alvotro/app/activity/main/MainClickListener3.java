/*
 * Routes a debounced click on one bound view into FragmentMain's onClick handler.
 */
package com.alvotro.app.activity.main;

import butterknife.internal.DebouncingOnClickListener;

class MainClickListener3 extends DebouncingOnClickListener {
  final FragmentMain$$ViewBinder binder;
  final FragmentMain target;

  MainClickListener3 (FragmentMain$$ViewBinder finder, FragmentMain target) {
    this.binder = finder;
    this.target = target;
  }

  /**
   * Quick repeat taps are filtered out by the base class before this runs.
   */
  @Override
  public void doClick(android.view.View view) {
    target.onClick(view);

  }
}
