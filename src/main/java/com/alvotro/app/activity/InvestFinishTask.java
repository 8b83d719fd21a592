/*
 * Runnable built by InvestJsBridge that opens the investment record screen from the invest
 * activity and then finishes that activity.
 */
package com.alvotro.app.activity;

import com.alvotro.app.activity.userinfo.InvestmentRecordActivity;

class InvestFinishTask implements Runnable
{
    final InvestJsBridge bridge;

    InvestFinishTask(InvestJsBridge bridge)
    {
        this.bridge = bridge;
    }

    @Override
    public void run()
    {
        InvestmentRecordActivity.start(bridge.activity);
        bridge.activity.finish();
    }
}
