/*
 * Feeds network-provider location updates into the collector's coordinate fields and unregisters
 * itself once that provider is disabled; the other callbacks do nothing.
 */
package welvilio.com.welvilio.agent.android.harvest;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

final class LocationChangeListener implements LocationListener {
    private DeviceStateCollector collector;

    LocationChangeListener(DeviceStateCollector collector) {
        this.collector = collector;
    }

    public final void onLocationChanged(Location location) {
        this.collector.gpsLatitude = location.getLatitude();
        this.collector.gpsLongitude = location.getLongitude();
    }

    public final void onProviderDisabled(String str) {
        // Only the network provider is handled, and only while the collector still holds a
        // listener, so a repeated disable is ignored.
        if ("network".equals(str) && this.collector.locationListener != null) {
            LocationManager locationManager = (LocationManager) this.collector.context.getSystemService("location");
            if (locationManager == null) {
                this.collector.logger.warn("Unable to retrieve reference to LocationManager. Can't unregister location listener.");
                return;
            }
            synchronized (locationManager) {
                locationManager.removeUpdates(this.collector.locationListener);
                // Clearing the reference after removeUpdates is what makes later disable events
                // skip this block.
                this.collector.locationListener = null;
            }
        }
    }

    /**
     * Re-enabling the provider does not re-register; that needs another call to
     * registerLocationListener.
     */
    public final void onProviderEnabled(String str) {
    }

    public final void onStatusChanged(String str, int i, Bundle bundle) {
    }
}
