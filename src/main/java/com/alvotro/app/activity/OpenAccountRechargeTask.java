/*
 * Runs on the UI thread after the open-account page signals completion: it opens the main screen
 * at mine index 1, starts recharge for the activity's userInfo, then finishes.
 */
package com.alvotro.app.activity;

import com.alvotro.app.activity.userinfo.UserInfoRechargeActivity;

class OpenAccountRechargeTask implements Runnable
{
    final OpenAccountJsBridge bridge;

    OpenAccountRechargeTask(OpenAccountJsBridge bridge)
    {
        this.bridge = bridge;
    }

    @Override
    public void run()
    {
        // The main screen is started before the recharge screen, so recharge sits on top of it in
        // the task.
        NewMainActivity.startWithMineIndex(bridge.activity, 1);
        UserInfoRechargeActivity.start(bridge.activity.activity, bridge.activity.userInfo);
        bridge.activity.finish();
    }
}
