/*
 * When an animation on targetView ends, clears the animation and lays the view out again at its
 * current left, top, width and height.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.view.animation.Animation;

class UserInfoAnimationListener implements Animation.AnimationListener {
    final UserInfoActivity activity;
    final View targetView;

    UserInfoAnimationListener(UserInfoActivity userInfoActivity, View view) {
        this.activity = userInfoActivity;
        this.targetView = view;
    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        int left = targetView.getLeft();
        int top = targetView.getTop();
        int width = targetView.getWidth();
        int height = targetView.getHeight();
        // The bounds are read before clearAnimation and then reapplied with layout; for left 10,
        // top 20, width 100 and height 50, the view is laid out at (10, 20, 110, 70).
        targetView.clearAnimation();
        targetView.layout(left, top, left + width, top + height);
    }
}
