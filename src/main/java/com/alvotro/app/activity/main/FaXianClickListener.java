/*
 * Forwards every click that DebouncingOnClickListener lets through to FragmentFaXian.onClicks,
 * keeping the fragment and the view binder it was built with.
 */
package com.alvotro.app.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaXianClickListener extends DebouncingOnClickListener {
  final FragmentFaXian$$ViewBinder binder;
  final FragmentFaXian fragment;
  FaXianClickListener(FragmentFaXian$$ViewBinder binder, FragmentFaXian fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  @Override
  public void doClick(View view) {
    fragment.onClicks(view);
  }
}
