/*
 * Gathers device identity and hardware details and packs them into a DeviceInfo builder. The
 * context constructor reads the OS version, app version, partner id, brand, model, screen size and
 * a device identifier. collectDeviceDetails must run later to fill the CPU, root and language
 * fields; until then they are sent as empty strings or false. The no-argument constructor leaves
 * context null, so collectDeviceDetails can fill the CPU and root fields but fails at the
 * resources lookup, logs it and leaves language empty.
 */
package welvilio.com.welvilio.agent.android.harvest;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import com.welvilio.agent.android.Welvilio;
import com.welvilio.sdk.proto.PBSDKData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class DeviceInfoCollector
{
    private String osVersion = "";
    private String appVersion = "";
    private String imei = "";
    private String bandName = "";
    private String model = "";
    private String cpuModel = "";
    private String cpuInstructionSet = "";
    private String cpuHardware = "";
    private boolean isRoot = false;
    private String displaySize = "";
    private String language = "";
    private String partnerId = "";
    private Context context = null;
    private Logger log;

    public DeviceInfoCollector()
    {
        log = LogManager.getLogger();
    }

    public DeviceInfoCollector(Context appContext, HarvestController controller)
    {
        log = LogManager.getLogger();
        context = appContext;
        osVersion = Build.VERSION.RELEASE;
        // This reads HarvestController's static AppVersionInfo, which HarvestController assigns
        // just before it builds this collector.
        appVersion = HarvestController.getAppVersionInfo().getAppVersion();
        partnerId = controller.getAgentConfig().getPartnerId();
        bandName = Build.BRAND;
        model = Build.MODEL;

        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The size is stored as width*height in pixels, for example "1080*1920".
        int widthPixels = display.getWidth();
        int heightPixels = display.getHeight();
        displaySize = widthPixels + "*" + heightPixels;

        // The identifier is tried in order: telephony device id, then the ro.serialno property
        // read through reflection on android.os.SystemProperties, then the Android ID. An
        // exception in the reflection step jumps to the outer catch and skips the Android ID
        // fallback.
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // Needs phone-state permission; an exception here is logged and the fallbacks below
            // still run.
            try {
                imei = telephonyManager.getDeviceId();
            } catch (Exception e) {
                log.logException("WelvilioGetIMEI", e);
            }

            // Fall back to the serial number, then to the Android ID
            if ((imei == null) || (imei.length() == 0)) {
                @SuppressWarnings("rawtypes")
                Class systemProperties = Class.forName("android.os.SystemProperties");
                @SuppressWarnings("unchecked")
                Method getMethod = systemProperties.getMethod("get", new Class[] { String.class });
                imei = (String)getMethod.invoke(null, new Object[] { "ro.serialno" });
            }

            if ((imei == null) || (imei.length() == 0)) {
                imei = Settings.Secure.getString(context.getContentResolver(), "android_id");
            }
        } catch (Exception e) {
            log.logException("WelvilioGetIMEI", e);
        }
    }

    /**
     * On ARM ABIs this joins every token from the third onward on the first /proc/cpuinfo line.
     * Example: "Processor : ARMv7 rev 3" gives "ARMv7 rev 3 ", with a trailing space. On other
     * ABIs it scans up to ten non-empty lines for a value after ':' that starts with "intel" and
     * keeps that value untrimmed. An empty line stops the scan, and an eleventh line gives "".
     */
    private String readCpuModel()
    {
        String cpuModel = "";

        if (Build.CPU_ABI.trim().toLowerCase().contains("arm")) {
            try {
                FileReader fileReader = new FileReader("/proc/cpuinfo");
                BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
                String line = bufferedReader.readLine();
                if (line != null) {
                    String[] parts = line.split("\\s+");

                    for (int i = 2; i < parts.length; i++) {
                        cpuModel += parts[i] + " ";
                    }
                }

                bufferedReader.close();
                fileReader.close();
            } catch (IOException e) {
                log.logException("BRSDK-DI", e);
            }
        }
        else
        {
            try
            {
                FileReader fileReader = new FileReader("/proc/cpuinfo");
                BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
                String line;
                int i = 0;

                // Look for an Intel model name within the first ten lines
                while ((line = bufferedReader.readLine()) != null){
                    if (line.length() <= 0)
                        break;
                    i++;
                    if (i > 10){
                        cpuModel = "";
                        break;
                    }
                    String[] parts = line.split(":");
                    if (parts[1].trim().toLowerCase().startsWith("intel")) {
                        cpuModel = parts[1];
                        break;
                    }
                }
                bufferedReader.close();
                fileReader.close();
            } catch (IOException e) {
                log.logException("BRSDK-DI", e);
            }
        }

        return cpuModel;
    }

    /**
     * Returns true when an su binary exists under /system/bin or /system/xbin. A failure while
     * checking is logged and gives false.
     */
    private boolean isDeviceRooted()
    {
        boolean sdCardFileExists = false;
        try {
            sdCardFileExists = (new File("/system/bin/su").exists()) || (new File("/system/xbin/su").exists());
        } catch (Exception e) {
            log.logException("BRSDK-DI", e);
        }
        return sdCardFileExists;
    }

    /**
     * Fills the fields that the constructor leaves at their defaults. An exception partway through
     * keeps whatever was already set.
     */
    public final void collectDeviceDetails()
    {
        try
        {
            cpuModel = readCpuModel();
            cpuInstructionSet = Build.CPU_ABI;
            cpuHardware = Build.HARDWARE;
            isRoot = isDeviceRooted();
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = configuration.locale;
            language = locale.getLanguage();
        } catch (Exception e) {
            log.logException("BRSDK-DI", e);
        }
    }

    public final String getImei() {
        return imei;
    }

    /**
     * Each field is sent as it stands at call time, so calling this before collectDeviceDetails
     * sends empty CPU and language values.
     */
    public final PBSDKData.DeviceInfo.Builder buildDeviceInfoProto()
    {
        PBSDKData.DeviceInfo.Builder builder = PBSDKData.DeviceInfo.newBuilder();

        builder.setOsVersion(osVersion);

        builder.setAppVersion(appVersion);

        builder.setPartnerId(partnerId);

        builder.setBandName(bandName);

        builder.setImeiMeid(imei);

        builder.setModel(model);

        builder.setCpuModel(cpuModel);

        builder.setCpuInstructionSet(cpuInstructionSet);

        builder.setCpuHardware(cpuHardware);

        builder.setIsRoot(isRoot);

        builder.setDisplaySize(displaySize);

        builder.setLanguage(language);

        if (Welvilio.isDebug) {
            log.info(toString());
        }

        return builder;
    }

    @Override
    public final String toString()
    {
        return "DeviceInfo { osVersion='" + osVersion + "', appVersion='" + appVersion + "', imeiOrMeid='" + imei + "', bandName='" + bandName + "', model='" + model + "', cpuModel='" + cpuModel + "', cpuIS='" + cpuInstructionSet + "', cpuVendor='" + cpuHardware + "', language='" + language + "', displaySize='" + displaySize + "', isRoot='" + isRoot + "' }";
    }
}
