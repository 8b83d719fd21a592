/*
 * Downloads an update package over HTTP into a file on external storage on a worker thread,
 * reports progress through a Handler, and opens the package installer only after comparing the
 * archive's signing certificates with the installed app's. start3 launches UpdateRunnable, which
 * runs downloadApk, and ProgressThread, which polls once a second. These threads share the public
 * flags cancelled and finished and the counters downloadedBytes and totalSize. cancel sets the
 * flag that the read loop checks after each chunk. UpdateProgressHandler derives the percentage
 * from downloadedBytes and totalSize.
 */
package com.alvotro.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.webkit.URLUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpdater2 extends AppUpdater {
    /**
     * Static, so every instance shares it; it stays 0 until downloadApk reads the response length,
     * and UpdateProgressHandler reports 0 percent while it is 0.
     */
    public static int totalSize = 0;// 下载文件总大小

   /**
    * Action of the progress broadcasts, each carrying an int extra "progress" from 0 to 100; both
    * UpdateProgressHandler and ProgressThread send it.
    */
   public static String PROGRESS_ACTION="updateprogress_brocast";
    public Context context = null;
    public int status = 0;
    /** The download state once the whole file is written; status starts at 0. */
    public static final int STATE_FINISHED = 1;

    public String versionName = "";

    private String saveDir = "";
    private String apkPath = "";
    File apkFile;
    public Thread updateThread = null;
    /**
     * Set by cancel on the caller's thread and read by the download loop and ProgressThread on
     * their own threads.
     */
    public boolean cancelled = false;
    public boolean started = false;
    /**
     * Both the file offset that writing resumes from and the numerator of the progress percentage;
     * when it is non-zero, an existing file is kept and extended.
     */
    int downloadedBytes = 0;
    /**
     * Set only after the read loop reaches end of stream without a cancel; ProgressThread waits
     * for it before installing.
     */
    public boolean finished=false;
    /**
     * The handler binds to the Looper of the thread that constructs this object, so messages sent
     * from the worker threads are handled there.
     */
    Handler handler = new UpdateProgressHandler(this);

    @Override

    public boolean sendNewVersionBroadcast() {
        return super.sendNewVersionBroadcast();
    }

    public AppUpdater2(Context context) {
        super(context);
        this.context = context;
    }




    /**
     * Codes 0 and 1 both lead UpdateProgressHandler to broadcast the current percentage.
     */
    private void sendStatus(int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);

    }

    /**
     * These package-level bridges let ProgressThread reach the private sendStatus and installApk.
     */
    static void notifyStatus(AppUpdater2 updater, int what) {
        updater.sendStatus(what);
    }

    static void installDownloaded(AppUpdater2 updater, File file) {
        updater.installApk(file);
    }

    /**
     * Nothing is launched unless the signature check passes; otherwise the archive is opened with
     * ACTION_VIEW and the package-archive MIME type.
     */
    private void installApk(File fileName) {
        if (!isSignedLikeInstalledApp(fileName)) {
            Logger.warn("AutoUpdate", "installApk() package signature does not match the installed app");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(fileName), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * True only when the file is a regular file, parses as an archive, has this app's package
     * name, and its certificate set equals the installed one, ignoring order: {A,B} matches {B,A},
     * but {A} does not match {A,B}. Any exception yields false.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        if (file == null || !file.isFile()) return false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) return false;
            if (!context.getPackageName().equals(archive.packageName)) return false;
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) return false;
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Requires downloadUrl to be a network URL; otherwise it only logs and returns, leaving
     * finished false.
     */
    final void downloadApk() throws IOException {
        if (URLUtil.isNetworkUrl(downloadUrl)) {

            {

                // A failed mkdirs throws, and UpdateRunnable turns that into message 0.
                saveDir = Environment.getExternalStorageDirectory() +
                        "/piggyCan/update/";
                apkFile = new File(saveDir);
                if (!apkFile.exists()) {
                    if(!apkFile.mkdirs())
                        throw new RuntimeException("无SD卡!");
                }
                apkPath =saveDir+ "piggyCan.apk";
                apkFile = new File(apkPath);
                // A fresh start (downloadedBytes 0) discards a non-empty leftover file, so old
                // bytes never mix with a new download.
                if (apkFile.exists() && downloadedBytes==0 && apkFile.length()>0) {
                    apkFile.delete();
                }
                if (!apkFile.exists()) {
                    if(!apkFile.createNewFile()) {
                        throw new RuntimeException("创建文件失败!");
                    }
                }

            }
            URL url = new URL(downloadUrl);
            URLConnection conn = url.openConnection();
            conn.setRequestProperty("User-Agent", "NetFox");
            conn.connect();
            InputStream is = conn.getInputStream();
            // getContentLength gives -1 when the length is unknown, and any value that is not
            // positive ends in the exception below.
            totalSize=conn.getContentLength();
            if(totalSize>0) {
                if(is!=null) {

                    RandomAccessFile rfw= new RandomAccessFile(apkFile, "rw");
                    // Seeking to downloadedBytes puts a resumed download right after the bytes
                    // already written.
                    rfw.seek(downloadedBytes);

                    byte[] bytes = new byte[1024*8];
                    int number = 0;

                    while ((number = is.read(bytes)) != -1) {
                        System.out.println("\townLoadFileSize += numre"  +
                                cancelled );
                        // Cancel is checked after each read and before writing, so the chunk just
                        // read is dropped and finished stays false.
                        if(cancelled  ){
                            is.close();
                            return;

                        }
                        rfw.write(bytes, 0, number);

                        // Each read gives up to 8192 bytes; three full reads bring the count to
                        // 24576.
                        downloadedBytes += number;




                    }
                    finished = true;

                    try {
                        is.close();
                    }catch(Exception e) {
                        Logger.error("AutoUpdate", "getDataSource() error: " + e.getMessage(), e);

                    }


                }
                else {
                    throw new RuntimeException("下载失败!");
                }
            }
            else {
                throw new RuntimeException("无法获知文件大小 ");
            }
        }
        else {
            Logger.warn("|||||||||||||", "getDataSource() It's a wrong URL!");
        }

    }

    /**
     * Resets finished, then starts the download thread and the once-a-second progress poller side
     * by side.
     */
    public void start3() {
        started = true;
        finished = false;
        try {
            UpdateRunnable ur = new UpdateRunnable(this);
            updateThread = new Thread(ur);
            updateThread.start();
            new ProgressThread(this).start();
        }catch(Exception ex) {
            ex.printStackTrace();
        }
        // 开启一个新线程下载
    }




    public void setRunning(boolean b) {
        checkUpdate(b);
    }

    /**
     * Only sets the flag: the read loop stops at its next chunk, and ProgressThread leaves its
     * loop without the final broadcast or installation.
     */
    public void cancel() {
        cancelled = true;
    }
}
