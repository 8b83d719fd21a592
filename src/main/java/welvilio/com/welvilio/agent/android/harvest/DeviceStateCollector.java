/*
 * Collects device and app state for the SDK's device-state report and turns it into a protobuf
 * builder. Values arrive two ways. refresh pulls network, memory, CPU, ping, orientation and
 * storage on demand. The battery receiver, GPS content observer and location listener push battery
 * level, GPS switch and coordinates into package fields as events occur. registerGpsObserver must
 * run before registerLocationListener, since only it sets the location manager. CPU usage is a
 * delta between successive /proc samples, so the first sample only records a baseline.
 */
package welvilio.com.welvilio.agent.android.harvest;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.welvilio.agent.android.Welvilio;
import com.welvilio.agent.android.util.NativeTcpPing;
import com.welvilio.sdk.proto.PBSDKData;

import welvilio.logging.Logger;
import welvilio.logging.LogManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Normally obtained through getInstance; the CPU baselines and registration flags are static, so
 * every instance shares them rather than holding its own.
 */
public final class DeviceStateCollector {
    /** The last total CPU time. */
    private static long lastTotalCpuTime = 0;
    /** The last App CPU time. */
    private static long lastAppCpuTime = 0;
    /** The last idle CPU time. */
    private static long lastIdleCpuTime = 0;

    /** The receiver registered. */
    private static boolean receiverRegistered = false;
    /** The observer registered. */
    private static boolean observerRegistered = false;
    /** The unique instance. */
    private static DeviceStateCollector instance = null;
    /** GPS Longitude. */
    double gpsLongitude = 0.0;
    /** GPS Latitude. */
    double gpsLatitude = 0.0;
    /** The network type. */
    private int netType = -1;
    /** The access mode. */
    private PBSDKData.AccessMode accessMode = PBSDKData.AccessMode.Wifi;
    /** The average TCP ping, reported as signal. */
    private int signal = 0;
    /** Used App Memory. */
    private float appMemory = 0;
    /** Used App CPU. */
    private float appCpu = 0;
    /** System available Memory. */
    private float systemAvailableMemory = 0;
    /** System CPU. */
    private float systemCpu = 0;
    /** Available storage. */
    private float systemAvailableStorage = 0;
    /** Battery level. */
    int batteryLevel = 0;
    /** Orientation type. */
    private PBSDKData.OrientationType orientation = PBSDKData.OrientationType.Portrait;
    /** The location manager. */
    LocationManager locationManager;
    /** Whether the GPS provider is enabled. */
    boolean gpsEnabled = false;
    /** The bluetooth enabled. */
    private boolean bluetoothEnabled = false;
    /** The orientation locked. */
    private boolean orientationLocked = false;
    /** The Logger object. */
    Logger logger = LogManager.getLogger();
    /** The context. */
    Context context = null;
    /** Broadcast receiver for battery level. */
    private BroadcastReceiver batteryReceiver;
    /** The content observer. */
    private ContentObserver gpsObserver;
    /** The listener for location. */
    LocationListener locationListener = null;
    /** The ContentResolver to fetch some attributes. */
    private ContentResolver contentResolver;

    /** The id of the App User. */
    private String memberId = "";

    /**
     * Leaves context and contentResolver null; methods that read them work only on instances built
     * with a context, as getInstance does.
     */
    public DeviceStateCollector() {

    }

    private DeviceStateCollector(Context ctx) {
	context = ctx;
	contentResolver = context.getContentResolver();
	updateNetworkType();
    }

    /**
     * Gets the single instance of DeviceStateCollector.
     * @return single instance of DeviceStateCollector
     */
    public static DeviceStateCollector getInstance() {
	if (instance == null) {
	    // Created on first call from the application context held by Welvilio; later calls return
	    // the same object.
	    instance = new DeviceStateCollector(Welvilio.getContext());
	}

	return instance;
    }

    /**
     * updateNetworkType()更新网络类型.
     */
    private void updateNetworkType() {

	ConnectivityManager connectivityMgr = (ConnectivityManager) context
	    .getSystemService(Context.CONNECTIVITY_SERVICE);

	// Both early returns leave netType unchanged, so it keeps its last value, or -1 before any
	// read.
	if (connectivityMgr == null) {
	    logger.warn("connectivityMgr null");
	    return;
	}

	NetworkInfo networdInfo = connectivityMgr.getActiveNetworkInfo();

	if (networdInfo == null || (!networdInfo.isAvailable())) {
	    logger.warn("networkdInfo null or not available");
	    return;
	}

	// Wi-Fi is stored as -1 and mobile as the network subtype; any other type leaves netType
	// unchanged.
	if (networdInfo.getType() == ConnectivityManager.TYPE_WIFI) {
	    netType = -1;
	} else if (networdInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
	    netType = networdInfo.getSubtype();
	}
    }

    /**
     * Update memory.
     */
    private void updateMemory() {
	final ActivityManager am;

	am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	int pids[] = new int[1];
	pids[0] = android.os.Process.myPid();
	android.os.Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(pids);
	// The request names one pid, so the result has one entry; total PSS is in kilobytes.
	int appMem = memoryInfos[0].getTotalPss();

	// kb->M
	if (appMem >= 0) {
	    // Kilobytes to megabytes, e.g. 51200 KB gives 50.0; a negative reading keeps the previous
	    // value.
	    appMemory = (float) (appMem / 1024.0);
	}

	ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();
	am.getMemoryInfo(mMemoryInfo);

	// availMem is in bytes, so it is divided twice: 1073741824 bytes give 1024.0 MB.
	systemAvailableMemory = (float) (mMemoryInfo.availMem / 1024.0 / 1024.0);

    }

    /**
     * Update CPU usage.
     */
    private void updateCpuUsage() {
	long[] summaryCpuTimes = readSystemCpuTimes();

	// A -1 total marks a failed or unparsable /proc/stat read, and nothing is updated.
	if (summaryCpuTimes[0] == -1) {
	    logger.warn("get total cpu time error");
	    return;
	}

	// Both baselines at zero means no sample is stored yet, so this call only records one and
	// leaves appCpu and systemCpu as they were.
	if (lastTotalCpuTime == 0 && lastAppCpuTime == 0) {
	    long totalTime = summaryCpuTimes[0];
	    long appCpuTime = readAppCpuTime();
	    if (totalTime < 0 || appCpuTime < 0) {
		return;
	    }

	    lastTotalCpuTime = summaryCpuTimes[0];
	    lastAppCpuTime = readAppCpuTime();
	    lastIdleCpuTime = summaryCpuTimes[1];

	    return;
	}

	long totalTime = summaryCpuTimes[0];
	long appCpuTime = readAppCpuTime();
	long idleCpuTime = summaryCpuTimes[1];

	if (totalTime != -1 && appCpuTime != -1) {
	    // A total time equal to the baseline is skipped, which avoids a zero divisor in the total
	    // delta.
	    if (totalTime != lastTotalCpuTime) {
		// Share of elapsed CPU ticks spent in this process: 50 app ticks over a 1000-tick total
		// delta give 5.0.
		appCpu = (appCpuTime - lastAppCpuTime) * 100f / (totalTime - lastTotalCpuTime);
		// Busy share of the whole system: with a 1000-tick total delta and 800 idle ticks, (1000 -
		// 800) * 100 / 1000 gives 20.0.
		systemCpu = ((totalTime - lastTotalCpuTime) - (idleCpuTime - lastIdleCpuTime)) * 100f
		    / (totalTime - lastTotalCpuTime);

		// Baselines move forward only after a computed sample, so the next call measures from this
		// point.
		lastTotalCpuTime = totalTime;
		lastAppCpuTime = appCpuTime;
		lastIdleCpuTime = idleCpuTime;
	    }
	} else {
	    logger.warn("get total cpu time error");
	    return;
	}
    }

    /**
     * Register battery receiver.
     */
    public void registerBatteryReceiver() {
	batteryReceiver = new BatteryLevelReceiver(this);
	context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	// The flag lets unregisterReceivers skip a receiver that was never registered.
	instance.receiverRegistered = true;

    }

    /**
     * Sets the member id.
     * @param memId the new member id
     */
    public void setMemberId(String memId) {
	this.memberId = memId;
    }

    /**
     * Read system cpu times.
     * @return summary, cpu user times || -1 if unknown with idle times
     */
    private long[] readSystemCpuTimes() {
	BufferedReader systemCpuReader = null;
	// Index 0 holds the total ticks and index 1 the idle ticks; -1 in index 0 is the failure value
	// the callers check.
	long[] summaryCpuTimes = new long[2];
	summaryCpuTimes[0] = -1;
	String cpuLine;

	try {
	    systemCpuReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
	    cpuLine = systemCpuReader.readLine();
	    systemCpuReader.close();
	} catch (IOException e) {
	    logger.error("BRSDK-DSI", e);
	    return summaryCpuTimes;
	}

	if (cpuLine != null && cpuLine.length() > 0) {
	    // The aggregate line begins with cpu and two spaces, so splitting on one space leaves an
	    // empty token at index 1; indexes 2 to 8 are user, nice, system, idle, iowait, irq and
	    // softirq.
	    String load[] = cpuLine.split(" ");
	    if (load.length > 8) {
		long idleCpuTime = Long.parseLong(load[5]);
		// The total sums those seven counters, idle included, so total minus idle is the busy
		// time.
		summaryCpuTimes[0] = Long.parseLong(load[2]) + Long.parseLong(load[3]) + Long.parseLong(load[4])
		    + idleCpuTime + Long.parseLong(load[6]) + Long.parseLong(load[7]) + Long.parseLong(load[8]);
		summaryCpuTimes[1] = idleCpuTime;
	    }
	}
	return summaryCpuTimes;
    }

    /**
     * Read application cpu time.
     * @return Application CUP user times
     */
    private long readAppCpuTime() {
	BufferedReader appCpuReader = null;
	String appCpuLine;
	long appCpuTime = -1;
	try {
	    int appUid = android.os.Process.myPid();

	    appCpuReader = new BufferedReader(new InputStreamReader(
		new FileInputStream("/proc/" + appUid + "/stat")), 1000);
	    appCpuLine = appCpuReader.readLine();

	    appCpuReader.close();

	    if (appCpuLine != null && appCpuLine.length() > 0) {

		String split[] = appCpuLine.split(" ");
		// Indexes 13 to 16 are the process's utime, stime, cutime and cstime counters, in the same
		// tick units as /proc/stat.
		appCpuTime = Long.parseLong(split[13]) + Long.parseLong(split[14]) + Long.parseLong(split[15])
		    + Long.parseLong(split[16]);
	    }
	} catch (IOException e) {
	    logger.error("BRSDK-DSI", e);
	}
	return appCpuTime;
    }

    /**
     * Unregister receivers.
     */
    public void unregisterReceivers() {
	// Each flag is cleared after unregistering, so a second call does nothing instead of
	// unregistering twice.
	if (context != null && batteryReceiver != null && receiverRegistered) {
	    context.unregisterReceiver(batteryReceiver);
	    receiverRegistered = false;
	}
	if (context != null && gpsObserver != null && observerRegistered) {
	    contentResolver.unregisterContentObserver(gpsObserver);
	    observerRegistered = false;
	}
    }

    /**
     * Refresh device state.
     */
    public void refresh() {

	updateAccessMode();
	updateNetworkType();

	switchChecks: {
	    // Bluetooth is re-read only while the flag is already true; otherwise control goes
	    // straight to the orientation-lock read.
	    if (bluetoothEnabled) {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
		    logger.warn("BluetoothAdapter is null while getting Bluetooth switch");
		    // Without an adapter the orientation lock is not read either
		    break switchChecks;
		} else if (bluetoothAdapter.isEnabled()) {
		    bluetoothEnabled = true;
		} else {
		    bluetoothEnabled = false;
		}
	    }

	    try {
		if (contentResolver == null) {
		    logger.warn("ContentResolver is null while getting orientation lock");
		} else if (Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 0) {
		    orientationLocked = true;
		} else {
		    orientationLocked = false;
		}
	    } catch (Settings.SettingNotFoundException e) {
		logger.error("BRSDK-DSI", e);
	    }
	}

	updateMemory();
	updateCpuUsage();

	// signal holds the average TCP ping, not a radio signal strength.
	signal = NativeTcpPing.getInstance().getPingAverage();

	boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	// Any configuration other than portrait, including undefined, is reported as Landscape.
	if (isPortrait) {
	    orientation = PBSDKData.OrientationType.Portrait;
	} else {
	    orientation = PBSDKData.OrientationType.Landscape;
	}

	// Free space on the SD card
	String sdPath = Welvilio.getSDPath();
	if (sdPath != null) {
	    // Free bytes on the SD card path in megabytes, e.g. 2147483648 bytes give 2048.0; a null
	    // path keeps the previous value.
	    long freeBytes = new File(sdPath).getFreeSpace();
	    float mbSize = (float) (freeBytes / 1024.0 / 1024.0);
	    systemAvailableStorage = mbSize;
	}
    }

    /**
     * Builds the device state info.
     * @return the PBSDKData.DeviceStateInfo.Builder
     */
    public PBSDKData.DeviceStateInfo.Builder buildDeviceStateInfo() {
	// Reads the fields as they stand; callers should refresh first if they want current values.
	PBSDKData.DeviceStateInfo.Builder builder = PBSDKData.DeviceStateInfo.newBuilder();
	builder.setAppCpu((float) appCpu);
	builder.setAppMemory((float) appMemory);
	builder.setAccessMode(accessMode);
	builder.setGpsLatitude(gpsLatitude);
	builder.setGpsLongitude(gpsLongitude);
	builder.setNetType(netType);
	builder.setSignal(signal);
	builder.setOrientation(orientation);
	builder.setIsGpsOpen(gpsEnabled);
	builder.setMemberId(memberId);
	builder.setIsOrientationLock(orientationLocked);
	builder.setSystemAvailableStorage((float) systemAvailableStorage);
	builder.setSystemAvailableMemory((float) systemAvailableMemory);
	builder.setSystemAvailableBattery(batteryLevel);
	builder.setSystemCpu((float) systemCpu);

	// No CPU value yet, sample the CPU usage again
	if (appCpu <= 0 || systemCpu <= 0) {
	    updateCpuUsage();
	    builder.setAppCpu((float) appCpu);
	    builder.setSystemCpu((float) systemCpu);
	}

	// A signal of exactly 2000 triggers one more read of the ping average before it is set.
	if (signal == 2000) {
	    signal = NativeTcpPing.getInstance().getPingAverage();
	    builder.setSignal(signal);
	}

	// Values still not positive are sent as 1.11, while the fields themselves keep their own
	// value.
	if (appCpu <= 0) {
	    builder.setAppCpu((float) 1.11);
	}
	if (systemCpu <= 0) {
	    builder.setSystemCpu((float) 1.11);
	}

	if (Welvilio.debugEnabled) {
	    logger.info(toString());
	}
	return builder;
    }

    /**
     * App Memory.
     * @return The App Memory
     */
    public double getAppMemory() {
	// Samples memory before returning, so the result is current rather than from the last refresh.
	updateMemory();
	return appMemory;
    }

    /**
     * App CPU.
     * @return The App CPU
     */
    public double getAppCpu() {
	// Takes a new CPU sample; the first call in a process only records a baseline and returns the
	// stored value, which starts at 0.
	updateCpuUsage();

	return appCpu;
    }

    /**
     * updateAccessMode.
     *
     * @return boolean
     */
    public boolean updateAccessMode() {

	// Returns true only when an available active network was classified; an exception from any
	// step is logged and gives false with accessMode unchanged.
	try {
	    final ConnectivityManager connManager = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);

	    NetworkInfo networdInfo = connManager.getActiveNetworkInfo();
	    if (networdInfo == null || (!networdInfo.isAvailable())) {
		logger.warn("NetworkInfo null or not available");
		return false;
	    }

	    if (networdInfo.getType() == ConnectivityManager.TYPE_WIFI) {
		accessMode = PBSDKData.AccessMode.Wifi;
	    } else if (networdInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
		String extraInfo = networdInfo.getExtraInfo();
		if (extraInfo != null) {
		    extraInfo = extraInfo.toLowerCase();
		}

		// Lower-cased mobile extra info containing wap, or equal to #777, is reported as Wap;
		// every other mobile case, and any type besides Wi-Fi and mobile, becomes Net.
		if (extraInfo != null && (extraInfo.contains("wap") || extraInfo.equals("#777"))) {
		    accessMode = PBSDKData.AccessMode.Wap;
		} else if (extraInfo != null && (extraInfo.contains("net") || extraInfo.contains("lte"))) {
		    accessMode = PBSDKData.AccessMode.Net;
		} else {
		    accessMode = PBSDKData.AccessMode.Net;
		}
	    } else {
		accessMode = PBSDKData.AccessMode.Net;
	    }

	    return true;
	}

	catch (Exception e) {
	    logger.error("BRSDK-DSI", e);
	}

	return false;
    }

    /**
     * Current Network type.
     * @return Network type
     */
    public int getNetType() {
	return netType;
    }

    /**
     * Register a location listener according to the location manager.
     */
    public void registerLocationListener() {
	// locationManager is set only by registerGpsObserver, so calling this first takes the warning
	// path and registers nothing.
	if (locationManager == null) {
	    logger.warn("LocationManager null");
	} else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
	    locationListener = new LocationChangeListener(this);
	    // A minimum time and distance of 0 ask for every update the network provider produces.
	    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
	} else {
	    // With the network provider off, the coordinates are set to -1 and no listener is
	    // registered.
	    gpsLatitude = -1;
	    gpsLongitude = -1;
	}
    }

    /**
     * Register GPS observer to listen GPS open/close state.
     */
    public void registerGpsObserver() {
	// Stores the manager for registerLocationListener and for the observer, which re-reads the GPS
	// provider on each change.
	locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	if (locationManager == null) {
	    logger.warn("Unable to retrieve reference to LocationManager. Disabling location listener.");
	} else {
	    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

	    gpsObserver = new GpsStatusObserver(this, null);

	    if (contentResolver == null) {
		logger.warn("Unable to retrieve reference to ContentResolver. Disabling GPS monitor.");
	    } else {
		// Watches only the allowed-providers secure setting, not its descendants; the flag below
		// lets unregisterReceivers remove it later.
		contentResolver.registerContentObserver(
		    Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED),
		    false, gpsObserver);
		observerRegistered = true;
	    }
	}
    }

    @Override
    public String toString() {
	StringBuilder builder = new StringBuilder();
	builder.append("DeviceStateInfo { gpsLongitude='").append(gpsLongitude)
	    .append("', gpsLatitude='").append(gpsLatitude)
	    .append("', netType='").append(netType)
	    .append("', accessMode='").append(accessMode)
	    .append("', signal='").append(signal)
	    .append("', appMem='").append(appMemory)
	    .append("', appCpu='").append(appCpu)
	    .append("', sysAvaiMem='").append(systemAvailableMemory)
	    .append("', sysCpu='").append(systemCpu)
	    .append("', avaiStorage='").append(systemAvailableStorage)
	    .append("', avaiBattery='").append(batteryLevel)
	    .append("', orientation='").append(orientation)
	    .append("', isGpsOpen='").append(gpsEnabled)
	    .append("', isBTOpen='").append(bluetoothEnabled)
	    .append("', isOrienLock='").append(orientationLocked)
	    .append("' }");
	return builder.toString();
    }
}
