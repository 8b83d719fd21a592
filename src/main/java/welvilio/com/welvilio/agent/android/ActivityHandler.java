/*
 * Runs activity resume and pause events on the looper it is given and forwards each to the
 * tracker's ActivityInfo. Both branches first block on the agent's initThread.join(), so events
 * queued before initialization finishes wait on this looper thread instead of reaching a
 * half-built tracker.
 */
package welvilio.com.welvilio.agent.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ActivityHandler extends Handler {
    ActivityHandler(AgentImpl agent, Looper looper) {
        super(looper);
        this.agent = agent;
    }

    private AgentImpl agent;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        // Only what values 0 and 1 are handled; any other value is ignored. Value 0 is resume,
        // with the activity name in obj, and value 1 is pause, with name and time in the data
        // bundle.
        switch (what) {
            case 0:
                AgentImpl.logger.info("RESUME_ACTIVITY");
                try {
                    this.agent.initThread.join();
                    this.agent.activityTracker.getActivityInfo().welvilioOnResume((String) msg.obj);
                } catch (Exception e) {
                    AgentImpl.logger.error("BRSDK-AAI", e);
                }
                break;
            case 1:
                AgentImpl.logger.info("PAUSE_ACTIVITY");
                Bundle bundle = msg.getData();
                String name = bundle.getString("name");
                long time = bundle.getLong("time");
                try {
                    this.agent.initThread.join();
                    this.agent.activityTracker.getActivityInfo().welvilioOnPause(name, time);
                } catch (Exception e) {
                    AgentImpl.logger.error("BRSDK-AAI", e);
                }
                break;
        }
    }
}
