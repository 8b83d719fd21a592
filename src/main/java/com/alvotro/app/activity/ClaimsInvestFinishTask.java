/*
 * Runs on the UI thread for the claims bridge: it opens the claims investor record screen from the
 * hosting activity, then finishes that activity.
 */
package com.alvotro.app.activity;

import com.alvotro.app.activity.userinfo.CliamInvesterRecordActivity;

class ClaimsInvestFinishTask implements Runnable
{
    final ClaimsInvestJsBridge bridge;

    ClaimsInvestFinishTask(ClaimsInvestJsBridge bridge)
    {
        this.bridge = bridge;
    }

    @Override
    public void run()
    {
        CliamInvesterRecordActivity.start(bridge.activity);
        bridge.activity.finish();
    }
}
