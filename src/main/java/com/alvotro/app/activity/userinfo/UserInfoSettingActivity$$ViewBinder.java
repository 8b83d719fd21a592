/*
 * Binds UserInfoSettingActivity's views for ButterKnife. bind looks up each view by resource id in
 * source, casts it and assigns it straight to the target's fields, so those fields must not be
 * private. The six clickable views each get a SettingClickListener holding the binder and the
 * target. unbind nulls all eight fields. ButterKnife.bind and ButterKnife.unbind in the activity's
 * onCreate and onDestroy drive these two methods.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class UserInfoSettingActivity$$ViewBinder<T extends UserInfoSettingActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description in its message when a view is missing, so a
   * layout without one of these ids stops binding. The two text views get no listener.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    target.tv_current_version = finder.castView((View) finder.findRequiredView(source, 2131428197, "field 'tv_current_version'"), 2131428197, "field 'tv_current_version'");
    target.tv_hc = finder.castView((View) finder.findRequiredView(source, 2131428149, "field 'tv_hc'"), 2131428149, "field 'tv_hc'");
    view = finder.findRequiredView(source, 2131428196, "field 'layout_dqbb' and method 'onClick'");
    target.layout_dqbb = finder.castView(view, 2131428196, "field 'layout_dqbb'");
    // Each of the six clickable views has its own listener class, and each is built with the
    // binder and the target.
    view.setOnClickListener(new SettingClickListener1(this,target));
    view = finder.findRequiredView(source, 2131428192, "field 'layout_qchc' and method 'onClick'");
    target.layout_qchc = finder.castView(view, 2131428192, "field 'layout_qchc'");
    view.setOnClickListener(new SettingClickListener2(this,target));
    view = finder.findRequiredView(source, 2131428193, "field 'layout_score' and method 'onClick'");
    target.layout_score = finder.castView(view, 2131428193, "field 'layout_score'");
    view.setOnClickListener(new SettingClickListener3(this,target));
    view = finder.findRequiredView(source, 2131428190, "field 'layout_safe_setting' and method 'onClick'");
    target.layout_safe_setting = finder.castView(view, 2131428190, "field 'layout_safe_setting'");
    view.setOnClickListener(new SettingClickListener4(this,target));
    view = finder.findRequiredView(source, 2131428191, "field 'layout_tuisong_setting' and method 'onClick'");
    target.layout_tuisong_setting = finder.castView(view, 2131428191, "field 'layout_tuisong_setting'");
    view.setOnClickListener(new SettingClickListener5(this,target));
    view = finder.findRequiredView(source, 2131428198, "field 'btn_exitlogin' and method 'onClick'");
    target.btn_exitlogin = finder.castView(view, 2131428198, "field 'btn_exitlogin'");
    view.setOnClickListener(new SettingClickListener6(this,target));
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_current_version = null;
    target.tv_hc = null;
    target.layout_dqbb = null;
    target.layout_qchc = null;
    target.layout_score = null;
    target.layout_safe_setting = null;
    target.layout_tuisong_setting = null;
    target.btn_exitlogin = null;
  }
}
