/*
 * Connects the invite screen's views to UserInfoInviteYlActivity. bind looks up seven text views
 * by numeric id and stores them in the activity's fields, then attaches a separate click listener
 * object to each of nine more views, every listener receiving this binder and the target. unbind
 * clears only the seven field references, and the click listeners stay on their views.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class UserInfoInviteYlActivity$$ViewBinder<T extends UserInfoInviteYlActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required: with ButterKnife's Finder, a missing id makes binding fail with the
   * quoted description instead of leaving a null field. castView then converts that same view to
   * the field's declared type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131428115, "field 'user_invite_recent_reward'");
    target.user_invite_recent_reward = finder.castView(view, 2131428115, "field 'user_invite_recent_reward'");
    view = finder.findRequiredView(source, 2131428119, "field 'user_invite_register_peo'");
    target.user_invite_register_peo = finder.castView(view, 2131428119, "field 'user_invite_register_peo'");
    view = finder.findRequiredView(source, 2131428120, "field 'user_invite_register_shiming'");
    target.user_invite_register_shiming = finder.castView(view, 2131428120, "field 'user_invite_register_shiming'");
    view = finder.findRequiredView(source, 2131428121, "field 'user_invite_register_success'");
    target.user_invite_register_success = finder.castView(view, 2131428121, "field 'user_invite_register_success'");
    view = finder.findRequiredView(source, 2131428117, "field 'user_invite_total_reward'");
    target.user_invite_total_reward = finder.castView(view, 2131428117, "field 'user_invite_total_reward'");
    view = finder.findRequiredView(source, 2131427939, "field 'all_project'");
    target.all_project = finder.castView(view, 2131427939, "field 'all_project'");
    view = finder.findRequiredView(source, 2131427580, "field 'all_bortitle'");
    target.all_bortitle = finder.castView(view, 2131427580, "field 'all_bortitle'");
    // The shared view variable is reassigned before each listener, so each setOnClickListener
    // applies to the view found on the line just above it.
    view = finder.findRequiredView(source, 2131427920, "method 'onClick'");
    view.setOnClickListener(
      new InviteClickListener1(this,target)
    );
    view = finder.findRequiredView(source, 2131427921, "method 'onClick'");
    view.setOnClickListener(
      new InviteClickListener2(this,target)
    );
    view = finder.findRequiredView(source, 2131427922, "method 'onClick'");
    view.setOnClickListener(
      new InviteClickListener3(this,target)
    );
    view = finder.findRequiredView(source, 2131427923, "method 'onClick'");
    view.setOnClickListener(
      new InviteClickListener4(this,target)
    );
    view = finder.findRequiredView(source, 2131427924, "method 'onClick'");
    view.setOnClickListener(
      new InviteClickListener5(this,target)
    );
    view = finder.findRequiredView(source, 2131427578, "method 'onClick'");
    view.setOnClickListener(
      new InviteClickListener6(this,target)
    );
    view = finder.findRequiredView(source, 2131428116, "method 'onClick'");
    view.setOnClickListener(
      new InviteClickListener7(this,target)
    );
    view = finder.findRequiredView(source, 2131428118, "method 'onClick'");
    view.setOnClickListener(
      new InviteClickListener8(this,target)
    );
    view = finder.findRequiredView(source, 2131427424, "method 'onClick'");
    view.setOnClickListener(
      new InviteClickListener9(this,target)
    );
  }

  /**
   * Reached through ButterKnife.unbind, which the activity calls in onDestroy; after it the seven
   * TextView fields are null, so any later use of them in the activity would throw.
   */
  @Override public void unbind(T target) {
    target.user_invite_recent_reward = null;
    target.user_invite_register_peo = null;
    target.user_invite_register_shiming = null;
    target.user_invite_register_success = null;
    target.user_invite_total_reward = null;
    target.all_project = null;
    target.all_bortitle = null;
  }
}
