/*
 * Connects the mine tab's views to NewFragmentMine. bind first looks up each view by id. A view
 * that backs a field is cast and stored in that field. A clickable view gets its own listener
 * object, built from this binder and the fragment. unbind later clears only the stored fields.
 */
package com.alvotro.app.activity.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alvotro.app.R;

/**
 * Binds the mine tab's fields to the views of new_fragment_mine and gives each entry its own
 * debounced listener, all of which call onClick.
 */
public class NewFragmentMine$$ViewBinder<T extends NewFragmentMine> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws when the id is missing from the view tree, and its message names
   * the field or method from the description string. A layout without one of these ids therefore
   * fails at bind time rather than later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userinfo_mine_tishi_left, "field 'userinfo_mine_tishi_left'");
    // castView casts the found view to the field's declared type, so the id must belong to a view
    // of that type.
    target.userinfo_mine_tishi_left = finder.castView(view, R.id.userinfo_mine_tishi_left, "field 'userinfo_mine_tishi_left'");
    view = finder.findRequiredView(source, R.id.tv_msg_count, "field 'tv_msg_count'");
    target.tv_msg_count = finder.castView(view, R.id.tv_msg_count, "field 'tv_msg_count'");
    // Views bound only for clicks are never stored in a field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.iv_cancle, "method 'onClick'");
    view.setOnClickListener(new MineClickListenerOne(this, target));
    view = finder.findRequiredView(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.iv_system_setting, "method 'onClick'");
    view.setOnClickListener(new MineClickListenerTwo(this, target));
    view = finder.findRequiredView(source, R.id.ll_sign, "method 'onClick'");
    view.setOnClickListener(new MineClickListenerThree(this, target));
    // This view is both stored in a field and given a listener; later rows with this shape are the
    // eye icon and the sign and coupon text.
    view = finder.findRequiredView(source, R.id.iv_himg, "field 'iv_himg' and method 'onClick'");
    target.iv_himg = finder.castView(view, R.id.iv_himg, "field 'iv_himg'");
    view.setOnClickListener(new MineClickListenerFour(this, target));
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_total_asset, "field 'tv_total_asset'");
    target.tv_total_asset = finder.castView(view, R.id.tv_total_asset, "field 'tv_total_asset'");
    view = finder.findRequiredView(source, R.id.iv_account_eye_isopen, "field 'iv_account_eye_isopen' and method 'onClick'");
    target.iv_account_eye_isopen = finder.castView(view, R.id.iv_account_eye_isopen, "field 'iv_account_eye_isopen'");
    view.setOnClickListener(new MineClickListenerFive(this, target));
    view = finder.findRequiredView(source, R.id.tv_accumulated_income, "field 'tv_accumulated_income'");
    target.tv_accumulated_income = finder.castView(view, R.id.tv_accumulated_income, "field 'tv_accumulated_income'");
    view = finder.findRequiredView(source, R.id.tv_can_use_money, "field 'tv_can_use_money'");
    target.tv_can_use_money = finder.castView(view, R.id.tv_can_use_money, "field 'tv_can_use_money'");
    view = finder.findRequiredView(source, R.id.layout_cz, "method 'onClick'");
    view.setOnClickListener(new MineClickListenerSix(this, target));
    view = finder.findRequiredView(source, R.id.layout_tx, "method 'onClick'");
    view.setOnClickListener(new MineClickListenerSeven(this, target));
    view = finder.findRequiredView(source, R.id.rl_account_overview, "method 'onClick'");
    view.setOnClickListener(new MineClickListenerEight(this, target));
    view = finder.findRequiredView(source, R.id.rl_account_invest_record, "method 'onClick'");
    view.setOnClickListener(new MineClickListenerNine(this, target));
    view = finder.findRequiredView(source, R.id.rl_account_calender, "method 'onClick'");
    view.setOnClickListener(new MineClickListenerTen(this, target));
    view = finder.findRequiredView(source, R.id.rl_account_capital_flow, "method 'onClick'");
    view.setOnClickListener(new MineClickListenerEleven(this, target));
    view = finder.findRequiredView(source, R.id.rl_account_coupon, "method 'onClick'");
    view.setOnClickListener(new MineClickListenerTwelve(this, target));
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tv_coupon'");
    target.tv_coupon = finder.castView(view, R.id.tv_coupon, "field 'tv_coupon'");
    view = finder.findRequiredView(source, R.id.rl_account_message, "method 'onClick'");
    // The last three entries use listener classes with different names but, like the rest, send
    // the click to onClick.
    view.setOnClickListener(new MineFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_message_dot, "field 'iv_message_dot'");
    target.iv_message_dot = finder.castView(view, R.id.iv_message_dot, "field 'iv_message_dot'");
    view = finder.findRequiredView(source, R.id.rl_account_invite, "method 'onClick'");
    view.setOnClickListener(new MineSecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_account_contact_us, "method 'onClick'");
    view.setOnClickListener(new MineThirdClickListener(this, target));
  }

  /**
   * Only the stored view fields are nulled; the listeners stay on their views, and code that
   * touches these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.userinfo_mine_tishi_left = null;
    target.tv_msg_count = null;
    target.mPtrFrame = null;
    target.iv_himg = null;
    target.tv_level = null;
    target.tv_total_asset = null;
    target.iv_account_eye_isopen = null;
    target.tv_accumulated_income = null;
    target.tv_can_use_money = null;
    target.tv_coupon = null;
    target.iv_message_dot = null;
  }
}
