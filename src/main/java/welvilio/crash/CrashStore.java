package welvilio.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import welvilio.com.welvilio.agent.android.AgentUtil;

import welvilio.crash2.CrashInfo;
import welvilio.crash2.CrashReport;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import com.welvilio.sdk.proto.PBSDKData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps unsent crashes in the "WelvilioCrashStore" SharedPreferences file, one Base64 string per
 * key. Access through this instance is synchronised on it.
 */
public final class CrashStore {

    private static String TAG = "BRSDK-CS";
    private final Logger  LOG = LogManager.getLogger();
    private final Context context;



    public CrashStore(Context context) {
        this.context = context;
    }

    public final List loadCrashes() {
        // get the xml data handler
        SharedPreferences sp =
            this.context.getSharedPreferences("WelvilioCrashStore", Context.MODE_PRIVATE);
        List<CrashReport> crashList = new ArrayList<CrashReport>();;

        Map<String, ?> crashDatas;
        synchronized (this) {
            crashDatas = sp.getAll();
        }

        // Each key is handed to CrashReport as its reason, and entries that fail to decode are
        // skipped with a log line.
        for (String reason : crashDatas.keySet()) {
            Object val = crashDatas.get(reason);

            // Values that are not strings are ignored, not removed.
            if (val != null && val instanceof String) { // crashes are stored as Base64 strings, see saveCrash

                try {
                    byte[] crashBytesData = Base64.decode((String)val, Base64.DEFAULT);

                    crashList.add(new CrashReport(reason, crashBytesData));

                } catch (Exception e) {
                    LOG.error("Exception encountered while deserializing crash", e);
                }
            }
        }
        return crashList;
    }


    public final boolean saveCrash(CrashReport crashReport) {

        boolean saveCrashSuccess = false;
        synchronized (this) {

            // What gets stored is whatever CrashInfo.takePendingBuilder returns now, not the data in
            // crashReport. If that returns null, nothing is saved and the method returns false.
            PBSDKData.CrashLog.Builder crashData = CrashInfo.takePendingBuilder();

            if (crashData != null) {
                try {
                    // get the xml data handler
                    SharedPreferences sp =
                        this.context.getSharedPreferences("WelvilioCrashStore", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = sp.edit();
                    // overwrite the same key


                    crashData.setStartTimeUs(crashData.getStartTimeUs() / 1000L);

                    // Stored as Base64 text of the compressed protobuf bytes, which loadCrashes
                    // decodes before building a CrashReport.
                    String compressCrashData = Base64.encodeToString(AgentUtil
                        .compress(crashData.build().toByteArray()),
                                                                     Base64.DEFAULT);

                    // The key is the report's uuid string, so saving the same report again
                    // replaces the earlier entry.
                    editor.putString(crashReport.getUuid().toString(), compressCrashData);

                    // commit() writes synchronously, so the data is on disk before the crash
                    // handler exits the process.
                    editor.commit();
                    LOG.info("Save crash success.");

                    saveCrashSuccess = true; // change ret


                } catch (Exception e) {
                    LOG.error(TAG, e);
                }
            }
        }
        return saveCrashSuccess;
    }

    public final void removeCrash(CrashReport crashReport) {
        synchronized (this) {

            // get the xml data handler
            SharedPreferences sp =
                this.context.getSharedPreferences("WelvilioCrashStore", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sp.edit();

            // Removes the entry by the reason string, which is the stored key that loadCrashes
            // gave the report.
            editor.remove(crashReport.getReason());
            editor.commit();
            LOG.info("remove crash key : " + crashReport.getReason());
        }
    }
}
