/*
 * Turns each battery-changed broadcast into a whole-number percentage stored on the collector.
 */
package welvilio.com.welvilio.agent.android.harvest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryLevelReceiver extends BroadcastReceiver {
    private DeviceStateCollector collector;

    BatteryLevelReceiver(DeviceStateCollector deviceStateCollector) {
        this.collector = deviceStateCollector;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int intExtra = intent.getIntExtra("level", 0);
        // Integer division: level 45 of scale 50 gives 4500 / 50 = 90; a missing scale counts as
        // 100.
        this.collector.batteryLevel = (intExtra * 100) / intent.getIntExtra("scale", 100);
    }
}
