/*
 * Connects FragmentMain's view fields to an inflated layout and later detaches them. bind looks up
 * each id through the Finder, which throws when a required view is absent. It casts the view to
 * the field's type and stores it on the target. Seven of the views (iv, the round progress bar,
 * new_main_ljqg and the four layout rows) also get a debounced listener that routes clicks to
 * target.onClick. unbind nulls the same eighteen fields.
 */
package com.alvotro.app.activity.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.alvotro.app.R;

public class FragmentMain$$ViewBinder<T extends FragmentMain> implements ViewBinder<T> {
  /**
   * Runs once per inflated hierarchy, with source as the root view the fragment passes in. The
   * quoted descriptions appear only in the exception raised when a lookup or cast fails.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below attaches to the
    // view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.mAdView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.mAdView, "field 'mAdView'");
    view = finder.findRequiredView(source, R.id.new_main_kt_je, "field 'new_main_kt_je'");
    target.new_main_kt_je = finder.castView(view, R.id.new_main_kt_je, "field 'new_main_kt_je'");
    view = finder.findRequiredView(source, R.id.new_main_nhsy, "field 'new_main_nhsy'");
    target.new_main_nhsy = finder.castView(view, R.id.new_main_nhsy, "field 'new_main_nhsy'");
    view = finder.findRequiredView(source, R.id.new_main_xs_xt, "field 'new_main_xs_xt'");
    target.new_main_xs_xt = finder.castView(view, R.id.new_main_xs_xt, "field 'new_main_xs_xt'");
    view = finder.findRequiredView(source, R.id.new_main_qg, "field 'new_main_qg'");
    target.new_main_qg = finder.castView(view, R.id.new_main_qg, "field 'new_main_qg'");
    view = finder.findRequiredView(source, R.id.main_tv_change, "field 'main_tv_change'");
    target.main_tv_change = finder.castView(view, R.id.main_tv_change, "field 'main_tv_change'");
    view = finder.findRequiredView(source, R.id.new_main_plus_xi, "field 'new_main_plus_xi'");
    target.new_main_plus_xi = finder.castView(view, R.id.new_main_plus_xi, "field 'new_main_plus_xi'");
    view = finder.findRequiredView(source, R.id.new_main_title, "field 'new_main_title'");
    target.new_main_title = finder.castView(view, R.id.new_main_title, "field 'new_main_title'");
    view = finder.findRequiredView(source, R.id.new_main_day, "field 'new_main_day'");
    target.new_main_day = finder.castView(view, R.id.new_main_day, "field 'new_main_day'");
    // The description names both the field and onClick because this id is both a bound field and a
    // click target.
    view = finder.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    // Each anonymous listener captures the final target. All seven click ids call the same
    // onClick, which tells them apart by getId.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.main_iv_change, "field 'main_iv_change'");
    target.main_iv_change = finder.castView(view, R.id.main_iv_change, "field 'main_iv_change'");
    // The layout id roundProgressBar fills the field named pb, so the id and the field name differ
    // here.
    view = finder.findRequiredView(source, R.id.roundProgressBar, "field 'pb' and method 'onClick'");
    target.pb = finder.castView(view, R.id.roundProgressBar, "field 'pb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.new_main_ljqg, "field 'new_main_ljqg' and method 'onClick'");
    target.new_main_ljqg = finder.castView(view, R.id.new_main_ljqg, "field 'new_main_ljqg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_cz, "field 'layout_cz' and method 'onClick'");
    target.layout_cz = finder.castView(view, R.id.layout_cz, "field 'layout_cz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_xsyd, "field 'layout_xsyd' and method 'onClick'");
    target.layout_xsyd = finder.castView(view, R.id.layout_xsyd, "field 'layout_xsyd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_aqbz, "field 'layout_aqbz' and method 'onClick'");
    target.layout_aqbz = finder.castView(view, R.id.layout_aqbz, "field 'layout_aqbz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_yqyl, "field 'layout_yqyl' and method 'onClick'");
    target.layout_yqyl = finder.castView(view, R.id.layout_yqyl, "field 'layout_yqyl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // ptrFrame must be bound before FragmentMain.initViews runs, because that method sets its
    // refresh handler straight away.
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
  }

  /**
   * Nulls all eighteen fields that bind assigned. It does not remove the click listeners from the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mAdView = null;
    target.new_main_kt_je = null;
    target.new_main_nhsy = null;
    target.new_main_xs_xt = null;
    target.new_main_qg = null;
    target.main_tv_change = null;
    target.new_main_plus_xi = null;
    target.new_main_title = null;
    target.new_main_day = null;
    target.iv = null;
    target.main_iv_change = null;
    target.pb = null;
    target.new_main_ljqg = null;
    target.layout_cz = null;
    target.layout_xsyd = null;
    target.layout_aqbz = null;
    target.layout_yqyl = null;
    target.ptrFrame = null;
  }
}
