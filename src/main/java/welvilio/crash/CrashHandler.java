/*
 * Acts as the default uncaught-exception handler and decides, from the agent's state and settings,
 * whether a crash is discarded, saved through CrashReporter.crashStore for later, or built into an
 * UploadData message and sent on a separate thread. It reads the static fields that
 * CrashReporter.install fills (agentImpl, harvest, crashStore) and the owner's flags and previous
 * handler. Several paths end by handing the original throwable to the earlier default handler
 * through chainToPrevious. Only the first crash to reach the tracing branch is processed, guarded
 * by handlingCrash.
 */
package welvilio.crash;

import android.os.SystemClock;

import welvilio.com.welvilio.agent.android.harvest.DeviceInfoCollector;
import welvilio.com.welvilio.agent.android.harvest.DeviceStateCollector;

import welvilio.crash2.CrashInfo;
import welvilio.crash2.CrashReport;

import welvilio.timing.Stopwatch;
import welvilio.net.DataFlusher;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.Welvilio;
import com.welvilio.sdk.proto.PBSDKData;
import com.welvilio.sdk.proto.PBSDKTransfer;

import java.util.concurrent.atomic.AtomicBoolean;

final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Flipped once by compareAndSet and never reset in this class, so any later crash, including
     * one thrown while this handler is reporting, skips the tracing branch entirely.
     */
    private final AtomicBoolean handlingCrash;
    private CrashReporter           owner; // instance of CrashReporter
    /**
     * Uptime at detection, used as the CrashReport timestamp on the tracing branch; the
     * early-launch branch uses System.currentTimeMillis instead.
     */
    private long                    lastCrashTime;

    /**
     * With no previous handler the crash goes no further than this class.
     */
    private void chainToPrevious(Thread thread, Throwable throwable) {
        if (this.owner.previousHandler != null) {
            CrashReporter.LOG.verbose("Chaining crash reporting duties to "
                                + this.owner.previousHandler.getClass().getSimpleName());
            this.owner.previousHandler.uncaughtException(thread, throwable);
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // When agentImpl is still null, the handler only fetches it and logs; this crash is
        // neither stored nor chained.
        if (CrashReporter.agentImpl == null) {

            CrashReporter.agentImpl = Agent.getImpl();
            CrashReporter.LOG.warn("Agent impl null!!!!!!!!!");

        } else if (!Welvilio.enabled()) { // BRSDK not run in app

            // The crash is saved only when the agent is running, but chaining and exitAgent happen
            // either way, in that order.
            if (CrashReporter.agentImpl.isRunning() == true) { // if agentImpl is inited

                CrashReporter.LOG.warn("Crash occurred too early to BRSDK had not launched completely.");

                CrashReport crash = new CrashReport(throwable, System.currentTimeMillis());

                // saveCrash stores whatever CrashInfo.takePendingBuilder returns, not this
                // report's data, so false means no builder was pending.
                if (CrashReporter.crashStore.saveCrash(crash) == true) {
                    CrashReporter.LOG.warn("Saved successed! BRAgent exit!");

                } else { // save fail
                    CrashReporter.LOG.warn("None crash saved! BRAgent exit!");
                }
            }

            // chain
            chainToPrevious(thread, throwable);
            // exit
            CrashReporter.agentImpl.exitAgent();

        } else if (!CrashReporter.harvest.isTraceNeeded()) { // BRSDK no need report

            CrashReporter.LOG.error("Crash", throwable);
            CrashReporter.LOG.info("Discard crash! BRAgent exit!");
            // chain
            chainToPrevious(thread, throwable);
            // exit
            CrashReporter.agentImpl.exitAgent();

        } else {
            // reach here means: BRSDK already run; need trace

            this.lastCrashTime = SystemClock.uptimeMillis();


            // Only the first caller gets in; later calls return without logging or chaining.
            if (this.handlingCrash.compareAndSet(false, true) == true) {

                try {
                    if (CrashReporter.INSTANCE.crashReportingEnabled == false) {
                        // conf not allow report crash
                        CrashReporter.LOG
                            .warn("A crash has been detected but no need to report crash from configuration! Just for printing ...");
                        CrashReporter.LOG.error("Crash", throwable);

                        chainToPrevious(thread, throwable);

                    } else {
                        // crash need collect and report
                        CrashReporter.LOG.info("A crash has been detected in "
                                            + thread.getStackTrace()[0].getClassName()
                                            + " and will be reported ASAP.");


                        // Immediate upload needs both checks to pass; when canUpload is false,
                        // updateAccessMode is not called because of the short-circuit, and the
                        // crash falls to discard or save depending on isTraceNeeded.
                        if (CrashReporter.harvest.canUpload() == true
                            && DeviceStateCollector.getInstance().updateAccessMode() == true) {
                            // conf data ready, and network ok, then immediate report
                            Stopwatch stopwatch = new Stopwatch();

                            stopwatch.start();
                            CrashReport crash = new CrashReport(throwable, lastCrashTime);
                            PBSDKTransfer.UploadData.Builder bd = null;

                            // In this branch bd stays null and no upload thread is started; the
                            // code only chains afterwards.
                            if (CrashReporter.agentImpl == null) { // may happened when crash appear
                                                                   // too early!
                                CrashReporter.agentImpl = Agent.getImpl();
                                CrashReporter.LOG.warn("Agent impl null!!!!!!!!!");

                            } else {
                                PBSDKTransfer.UploadData.Builder uploadData = PBSDKTransfer.UploadData.newBuilder();

                                if (Welvilio.debug) {
                                    CrashReporter.LOG
                                        .info("**************************          crash        ***************************");
                                    CrashReporter.LOG
                                        .info("****************************************************************************");
                                    CrashReporter.LOG
                                        .info("************************** print Crash UploadData infos **************************");
                                    CrashReporter.LOG
                                        .info("****************************************************************************");
                                }


                                // Takes the pending crash log; when it is null, bd stays null and
                                // the task below still starts, in which case CrashUploadTask only
                                // flushes data already queued.
                                PBSDKData.CrashLog.Builder crashData = CrashInfo.takePendingBuilder();

                                // crash info, will post in the end
                                if (crashData == null) {
                                    CrashReporter.LOG.debug("Crash builder null!");

                                } else {
                                    if (CrashReporter.agentImpl == null) {
                                        CrashReporter.agentImpl = Agent.getImpl();
                                        CrashReporter.LOG.warn("Agent impl null!!!!!!!!!");
                                    } else {

                                        uploadData.setCrashInfos(crashData);

                                        uploadData.setStatmainid("");
                                        // Time since app start in uptime milliseconds, e.g.
                                        // started at 10000 and crashed at 25000 gives 15000;
                                        // CrashUploadTask may later add the config's monitor time.
                                        uploadData.setMonitorTime(SystemClock.uptimeMillis()
                                                          - Welvilio.getAppStartTimeMs());


                                        if (Welvilio.debug) {
                                            CrashReporter.LOG
                                                .info("statmainid { " + uploadData.getStatmainid() + " }");
                                            CrashReporter.LOG.info(
                                                "monitorTime { " + uploadData.getMonitorTime() + " }");
                                        }

                                        DeviceInfoCollector deviceInfoCollector = CrashReporter.agentImpl
                                            .getHarvestController().getDeviceInfoCollector();


                                        uploadData.setActivityResults(CrashReporter.agentImpl.getActivityTracker()
                                            .buildActivityResult(true));
                                        uploadData.setDevInfo(deviceInfoCollector.buildDeviceInfoProto());
                                        // Drains the network results collected so far into this
                                        // single upload.
                                        for (PBSDKData.NetResult.Builder netResultInfo : DataFlusher.getInstance()
                                            .takeNetResults()) {
                                            uploadData.addNetResults(netResultInfo);
                                        }

                                        // bd is set only after every part is built; an exception
                                        // anywhere above jumps to the outer catch with bd still
                                        // null.
                                        bd = uploadData;
                                    }
                                }


                                if (bd != null) {
                                    CrashReporter.LOG.info("Reporting new crash ...");
                                }

                                if (this.owner.uploadOnCrash == true) {
                                    // need report crash ASAP
                                    // note here bd may be null

                                    CrashUploadTask task =
                                        new CrashUploadTask(this.owner,
                                                            bd,
                                                            CrashReporter.agentImpl);
                                    // The crashing thread waits for the upload thread to end and
                                    // then sleeps a further 2000 ms, so chaining happens only
                                    // after that.
                                    Thread socketThread = new Thread(task);

                                    socketThread.start();

                                    try {
                                        socketThread.join();
                                        Thread.sleep(2000L);
                                    } catch (InterruptedException e) {
                                        CrashReporter.LOG.error(
                                            "Exception occured while waiting to send crash",
                                            e);
                                    }

                                }
                            }
                            // The elapsed time includes the join and the two-second sleep whenever
                            // an upload ran.
                            CrashReporter.LOG
                                .info("Crash collection took " + stopwatch.getElapsedMs() + "ms");

                            chainToPrevious(thread, throwable);

                        } else if (!CrashReporter.harvest.isTraceNeeded()) {
                            // no need upload and no need save behaivor, discard crash
                            CrashReporter.LOG.error("Crash", throwable);
                            // Unlike the other branches, this one neither calls exitAgent nor
                            // chains.
                            CrashReporter.LOG.warn(
                                "No need upload or no network access and no need save, discard crash!");

                        } else {
                            // now think over to save
                            CrashReporter.LOG.warn("No need upload or no network access but need save.");

                            // Here exitAgent runs before chaining, the reverse of the early-launch
                            // branch.
                            CrashReport crash = new CrashReport(throwable, this.lastCrashTime);

                            if (CrashReporter.crashStore.saveCrash(crash) == true) {
                                CrashReporter.LOG.warn("Save successed! BRAgent exit!");
                            } else { // save fail
                                CrashReporter.LOG.warn("None crash saved! BRAgent exit!");
                            }

                            // exit
                            CrashReporter.agentImpl.exitAgent();

                            chainToPrevious(thread, throwable);
                        }
                    }
                } catch (Throwable t) {
                    // Any failure while preparing the report still exits the agent and chains the
                    // original crash, not this secondary throwable.
                    CrashReporter.LOG.error("Error encountered while preparing crash for Welvilio! BRAgent exit!", t);
                    // exit
                    CrashReporter.agentImpl.exitAgent();

                    chainToPrevious(thread, throwable);
                }
            }

        }
    }

    private CrashHandler(CrashReporter owner) {
        this.owner = owner;
        this.handlingCrash = new AtomicBoolean(false);
    }

    /**
     * The byte argument only makes this package-visible constructor distinct; CrashReporter passes
     * (byte) 0.
     */
    CrashHandler(CrashReporter owner, byte b) {
        this(owner);
    }
}
