/*
 * Picks writable folders for images and camera files, measures free space, deletes file trees and
 * writes byte arrays. The folder getters share one rule. They use a subfolder of external storage
 * when it is mounted, writable and has more than DEFAULT_MIN_SIZE free. Otherwise they fall back
 * to the internal files or cache dir if that has room, and return null if not. getImageDir and
 * getImageCacheDir return the same locations; getCameraDir differs only in its external subfolder.
 */
package com.alvotro.app.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageUtils {

    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes; free space must be strictly greater than this.
     */
    static final int DEFAULT_MIN_SIZE = 5 * 1024 * 1024;
    //获取外部存储内的可用空间
    private static long getAvailableBytes(String path) {
        // Usable free space is block size times available blocks; for example, 4096 × 2000 =
        // 8,192,000 bytes, which passes the 5 MiB check.
        StatFs sf = new StatFs(path);//path为文件绝对路径
        long blockSize, blockCount, availableCount;
        blockSize = sf.getBlockSize();
        blockCount = sf.getBlockCount();
        availableCount = sf.getAvailableBlocks();
        long blockSize2 = blockSize * availableCount;  //blockSize2为可用空间大小
        return blockSize2;
    }

    //获取手机图片下载路径
    public static File getImageDir(Context context,boolean findCacheDir) {
        File tempFile = null;
        String externalPath = getExternalStoragePath();//返回外部存储路径,没有返回null
        // External storage is used only if the path is non-null and has more than 5 MiB free;
        // otherwise internal storage is measured instead.
        if (externalPath != null && getAvailableBytes(externalPath) > DEFAULT_MIN_SIZE) {
            tempFile = new File(externalPath, "PiggyCan/Images");
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
        } else {
            long availDesk = getAvailableBytes(context.getFilesDir().toString());//返回磁盘可用空间
            LogUtils.debug("FileDeskAllocator", "available desk:"
                    + availDesk);
            // If internal storage is also too full, tempFile stays null, so callers must handle a
            // null folder.
            if (availDesk > DEFAULT_MIN_SIZE) {
                // findCacheDir chooses the cache dir over the files dir, but only on this internal
                // fallback; the external branch ignores it.
                if (!findCacheDir) {
                    tempFile = context.getFilesDir();
                } else {
                    tempFile = context.getCacheDir();
                }
            }
        }
        return tempFile;
    }

    //获取手机外部存储路径，如果为null就返回空
    public static String getExternalStoragePath() {
        // Non-null only when the storage state is mounted and the root directory reports that it
        // is writable.
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite() ? Environment
                .getExternalStorageDirectory().getPath() : null;
    }

    /**
     * Deletes a directory's children recursively, always passing true for them. deleteSubfile
     * decides only whether filePath itself is removed, so with false a directory is emptied but
     * kept. An empty or null path returns at once.
     */
    public static void deleteFileOrDir(String filePath, boolean deleteSubfile) throws IOException {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();

            for (int i = 0; i < files.length; i++) {
                deleteFileOrDir(files[i].getAbsolutePath(), true);
            }
        }

        // A directory is removed only if it is empty after its children were processed, so a child
        // that could not be deleted keeps all its parents.
        if (deleteSubfile) {
            if (!file.isDirectory()) {
                file.delete();
            } else if (file.listFiles().length == 0) {
                file.delete();
            }
        }
    }

    /**
     * Synchronized on the class, so calls through this method run one at a time. The file is
     * overwritten, not appended to, and errors are only printed.
     */
    public static synchronized void writeBytes(String path, byte[] bytes) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            fileOutputStream.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same selection rule and the same external subfolder as getImageDir.
     */
    public static File getImageCacheDir(Context mContext, boolean findCacheDir) {
        File tempFile = null;
        String externalPath = getExternalStoragePath();
        if (externalPath != null
                && getAvailableBytes(externalPath) > DEFAULT_MIN_SIZE) {
            tempFile = new File(externalPath, "PiggyCan/Images");
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
        } else {
            long availDesk = getAvailableBytes(mContext.getFilesDir()
                    .toString());
            LogUtils.debug("FileDeskAllocator", "available desk:"
                    + availDesk);
            if (availDesk > DEFAULT_MIN_SIZE) {
                if (!findCacheDir) {
                    tempFile = mContext.getFilesDir();
                } else {
                    tempFile = mContext.getCacheDir();
                }
            }
        }
        return tempFile;
    }

    /**
     * 拍照路径
     */
    public static File getCameraDir(Context mContext, boolean findCacheDir) {
        File tempFile = null;
        String externalPath = getExternalStoragePath();
        if (externalPath != null
                && getAvailableBytes(externalPath) > DEFAULT_MIN_SIZE) {
            // Only this external subfolder differs from the image getters.
            tempFile = new File(externalPath, "PiggyCan/Camer");
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
        } else {
            long availDesk = getAvailableBytes(mContext.getFilesDir()
                    .toString());
            LogUtils.debug("FileDeskAllocator", "available desk:"
                    + availDesk);
            if (availDesk > DEFAULT_MIN_SIZE) {
                if (!findCacheDir) {
                    tempFile = mContext.getFilesDir();
                } else {
                    tempFile = mContext.getCacheDir();
                }
            }
        }
        return tempFile;
    }

}
