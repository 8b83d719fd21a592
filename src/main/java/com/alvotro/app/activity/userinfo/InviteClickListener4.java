/*
 * Debounced click listener for UserInfoInviteYlActivity; DebouncingOnClickListener filters quick
 * repeats, and doClick passes the view to the activity's onClick, which tells the buttons apart.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteClickListener4 extends DebouncingOnClickListener {
  final UserInfoInviteYlActivity$$ViewBinder binder;
  final UserInfoInviteYlActivity activity;

  InviteClickListener4(UserInfoInviteYlActivity$$ViewBinder binder, UserInfoInviteYlActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
