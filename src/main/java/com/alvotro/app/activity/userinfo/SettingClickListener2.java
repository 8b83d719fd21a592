/*
 * Debounced Butter Knife listener bound for UserInfoSettingActivity; every click that passes the
 * debounce is handed to the activity's onClick along with the clicked view.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListener2 extends DebouncingOnClickListener {
  final UserInfoSettingActivity$$ViewBinder binder;
  final UserInfoSettingActivity activity;

  SettingClickListener2(UserInfoSettingActivity$$ViewBinder binder, UserInfoSettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
