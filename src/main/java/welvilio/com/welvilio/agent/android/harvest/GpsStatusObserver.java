/*
 * Keeps the collector's GPS-enabled flag in step with the system's location-provider setting by
 * re-reading the GPS provider whenever the watched setting changes.
 */
package welvilio.com.welvilio.agent.android.harvest;

import android.database.ContentObserver;
import android.location.LocationManager;
import android.os.Handler;

final class GpsStatusObserver extends ContentObserver {
    private DeviceStateCollector collector;

    GpsStatusObserver(DeviceStateCollector deviceStateCollector, Handler handler) {
        super(null);
        this.collector = deviceStateCollector;
    }

    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // Relies on locationManager, which registerGpsObserver sets before registering this
        // observer.
        this.collector.gpsEnabled = this.collector.locationManager
            .isProviderEnabled(LocationManager.GPS_PROVIDER);

        this.collector.logger.debug("ContentObserver GPS enabled : " + this.collector.gpsEnabled);
    }
}
