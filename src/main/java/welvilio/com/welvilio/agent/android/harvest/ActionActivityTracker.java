/*
 * Records activity start and end times and turns closed activities into ActionActivityResult
 * builders for upload. startActivity opens an entry as currentActivity, endActivity closes it when
 * the name matches and appends it to a synchronized pending list, and drainActivityResults
 * snapshots that list and emits one result per entry, paired with the entry before it, each
 * carrying device state and the quit flag. Reported entries move to finishedActivities and leave
 * the pending list, except the newest, which stays pending and is flagged finished so it can serve
 * as the previous activity on the next drain. Every read or write of pendingActivities in this
 * class holds the list's own monitor.
 */
package welvilio.com.welvilio.agent.android.harvest;

import android.os.SystemClock;

import com.welvilio.agent.android.Welvilio;
import com.welvilio.sdk.proto.PBSDKData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActionActivityTracker
{
    /**
     * Closed entries waiting to be drained, wrapped by Collections.synchronizedList. After a drain
     * it keeps only the newest reported entry, flagged finished.
     */
    private List pendingActivities;
    /**
     * Grows with every entry already reported and is passed to removeAll, so those entries drop
     * out of the pending list.
     */
    private ArrayList finishedActivities;
    private DeviceStateCollector deviceStateProvider;
    /**
     * The single open entry, or null when none is open; only one entry is tracked at a time.
     */
    private ActivityEntry currentActivity;

    public ActionActivityTracker()
    {
        pendingActivities = Collections.synchronizedList(new ArrayList());
        finishedActivities = new ArrayList();
        deviceStateProvider = DeviceStateCollector.getInstance();
    }

    public final void startActivity(long startTimeUs, String activityClass, String activityId, String activityName)
    {
        // A new entry becomes current only when none is open; if one is already open, that entry
        // stays current and receives no new fields.
        ActivityEntry activityEntry = new ActivityEntry(this);
        if (currentActivity == null) currentActivity = activityEntry;
        // This check runs after the assignment above, so a null or empty name can still leave an
        // entry open with default fields.
        if ((activityName == null) || (activityName.length() <= 0)) {
            return;
        }

        activityEntry.startTimeUs = startTimeUs;
        activityEntry.activityName = activityName;
        activityEntry.activityId = activityId;
        activityEntry.finished = false;
    }

    public final void endActivity(long endTimeUs, String activityName)
    {
        // Ignored when nothing is open or the name is null or empty. A name that differs from the
        // open entry's name is logged with both names, and the entry stays open.
        if(currentActivity == null)
        {
            return;
        }

        if ((activityName == null) || (activityName.length() <= 0)) {
            return;
        }

        if (!activityName.equals(currentActivity.activityName))
        {
            log.error(activityName + " != " + currentActivity.activityName);
            return;
        }

        currentActivity.endTimeUs = endTimeUs;
        // The entry is queued before the field is cleared, so the next drain can report it.
        addToList(pendingActivities, currentActivity);
        currentActivity = null;
    }

    /**
     * Results come out newest first, except that entry 0's own result is added just before the
     * result of entry 1. Example: pending [A, B, C], none finished. i=2 gives C with previous B.
     * i=1 adds A alone (A is unfinished), then B with previous A. The output is C, A, B. A and B
     * are then removed from pending, and C stays pending with finished set.
     */
    public final ArrayList drainActivityResults(boolean isQuit)
    {
        ArrayList data = new ArrayList();
        // The loops work on a copy so they see a stable list while other threads append to
        // pending.
        List list = snapshotList(pendingActivities);

        // On quit with nothing pending, the open entry is closed at the current uptime. The unit
        // is converted from ms to µs, for example (125000 - 5000) * 1000 = 120000000. The entry
        // goes into pending but not into the snapshot, so a later drain reports it.
        if ((list.size() <= 0) && (isQuit))
        {
            if(currentActivity != null)
            {
                currentActivity.endTimeUs = ((SystemClock.uptimeMillis() - Welvilio.getAppStartTimeMs()) * 1000L);
                addToList(pendingActivities, currentActivity);
                currentActivity = null;
            }
        }

        if (list.size() > 0)
        {
            // A finished newest entry means nothing was added since the last drain, so nothing is
            // emitted.
            if (!((ActivityEntry)list.get(list.size() - 1)).finished)
            {
                // Walk back one entry at a time, pairing each activity with the one before it
                for (int i = list.size() - 1; i >= (list.size() > 1 ? 1 : 0); i--)
                {
                    PBSDKData.ActionActivityResult.Builder activityResult = PBSDKData.ActionActivityResult.newBuilder();

                    activityResult.setActionActivity(toActivityProto((ActivityEntry)list.get(i)));

                    if (Welvilio.isDebug)
                    {
                        log.info("ActionActivityResult { name='" + ((ActivityEntry)list.get(i)).activityName + "' id='" + ((ActivityEntry)list.get(i)).activityId + "' start='" + ((ActivityEntry)list.get(i)).startTimeUs + "' end='" + ((ActivityEntry)list.get(i)).endTimeUs + "' }");
                    }

                    // A previous index of 2 or more is read from the snapshot.
                    if (i - 1 > 1)
                    {
                        PBSDKData.ActionActivity.Builder actionActivity = toActivityProto((ActivityEntry)list.get(i - 1));
                        activityResult.setPreviousActionActivity(actionActivity);

                        if (Welvilio.isDebug)
                        {
                            log.info("ActionActivityResult { name='" + ((ActivityEntry)list.get(i - 1)).activityName + "' id='" + ((ActivityEntry)list.get(i - 1)).activityId + "' start='" + ((ActivityEntry)list.get(i - 1)).startTimeUs + "' end='" + ((ActivityEntry)list.get(i - 1)).endTimeUs + "' }");
                        }

                    }
                    else if ((i - 1 <= 1) && (i - 1 >= 0))
                    {
                        PBSDKData.ActionActivity.Builder actionActivity = toActivityProto((ActivityEntry)pendingActivities.get(i - 1));
                        activityResult.setPreviousActionActivity(actionActivity);

                        if (Welvilio.isDebug)
                        {
                            log.info("ActionActivityResult { name='" + ((ActivityEntry)list.get(i - 1)).activityName + "' id='" + ((ActivityEntry)list.get(i - 1)).activityId + "' start='" + ((ActivityEntry)list.get(i - 1)).startTimeUs + "' end='" + ((ActivityEntry)list.get(i - 1)).endTimeUs + "' }");
                        }

                        // When the previous entry is index 0 and not sent before, index 0 also
                        // gets its own result with no previous activity.
                        if (i - 1 == 0 && !((ActivityEntry)list.get(0)).finished)
                        {
                            PBSDKData.ActionActivityResult.Builder mainActionActivity = PBSDKData.ActionActivityResult.newBuilder();

                            PBSDKData.ActionActivity.Builder firstActivity = toActivityProto((ActivityEntry)pendingActivities.get(0));
                            mainActionActivity.setActionActivity(firstActivity);

                            mainActionActivity.setDeviceStateInfo(deviceStateProvider.buildDeviceStateInfo());

                            mainActionActivity.setIsQuit(isQuit);

                            if (Welvilio.isDebug)
                            {
                                log.info("ActionActivityResult { name='" + ((ActivityEntry)list.get(0)).activityName + "' id='" + ((ActivityEntry)list.get(0)).activityId + "' start='" + ((ActivityEntry)list.get(0)).startTimeUs + "' end='" + ((ActivityEntry)list.get(0)).endTimeUs + "' }");
                            }

                            data.add(mainActionActivity);
                        }
                    }

                    // Each result gets its own device-state build, taken when the result is
                    // created.
                    activityResult.setDeviceStateInfo(deviceStateProvider.buildDeviceStateInfo());

                    activityResult.setIsQuit(isQuit);

                    data.add(activityResult);
                }

                // Every entry except the newest counts as reported.
                for (int i = 0; i < list.size() - 1; i++) {
                    finishedActivities.add(list.get(i));
                }

                // The removal holds the list's monitor because other threads may be adding through
                // addToList at the same time.
                List pending = pendingActivities;
                synchronized (pending) {
                    pending.removeAll(finishedActivities);
                }
                ((ActivityEntry)list.get(list.size() - 1)).finished = true;
            }

        }

        return data;
    }

    /**
     * Copies id, name, start and end into a fresh builder. The finished flag is not sent.
     */
    private static PBSDKData.ActionActivity.Builder toActivityProto(ActivityEntry entry)
    {
        PBSDKData.ActionActivity.Builder builder = PBSDKData.ActionActivity.newBuilder();
        builder.setActivityId(entry.activityId);
        builder.setActivityName(entry.activityName);
        builder.setStartTimeUs(entry.startTimeUs);
        builder.setEndTimeUs(entry.endTimeUs);
        return builder;
    }

    /**
     * Collections.synchronizedList locks on itself, so holding its monitor here blocks concurrent
     * adds while the copy is made.
     */
    private static List snapshotList(List source)
    {
        synchronized (source) {
            ArrayList copy = new ArrayList();
            copy.addAll(source);
            return copy;
        }
    }

    /**
     * Takes the same monitor as snapshotList and the removeAll in drainActivityResults.
     */
    private static void addToList(List target, ActivityEntry entry)
    {
        synchronized (target) {
            target.add(entry);
        }
    }

    private static welvilio.logging.Logger log = welvilio.logging.LogManager.getLogger();
}
