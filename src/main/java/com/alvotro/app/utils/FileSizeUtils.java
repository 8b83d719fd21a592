/*
 * Measures a file or a whole directory tree in bytes and converts the total to bytes, KB, MB or
 * GB, rounded to two decimals. getFileSize chooses between the recursive directory walk and the
 * single-file read, then formatSize scales and rounds the result.
 */
package com.alvotro.app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtils {
    /**
     * Divides by 1024 raised to (flag − 1), so 1536 bytes with flag 2 gives 1.5. US symbols keep
     * the decimal point a dot, so Double.valueOf can parse the text back. Any flag outside 1 to 4
     * returns 0.
     */
    private static double formatSize(long fileSize, int flag) {//传入的个数，转换的类型，保留2位小数的格式化工具
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)); //返回的是String类型的
        double fileSizeLong = 0;
        switch (flag) {
            case 1:
                fileSizeLong = Double.valueOf(df.format((double) fileSize));
                break;
            case 2:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1024));
                break;
            case 3:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1048576));
                break;
            case 4:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1073741824));
                break;
        }
        return fileSizeLong;
    }

    /**
     * @param filePath 文件路径
     * @param flag     为1时是按byte单位计算，为2时按kb单位计算,3为mb
     */
    public static double getFileSize(String filePath, int flag) {
        File file = new File(filePath);
        long fileS = 0;
        try {
            if (file.isDirectory()) {
                fileS = getDirectoryLength(file);
            } else {
                fileS = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.info("获取文件大小", "获取失败!");
        }
        // After a failure fileS is still 0 and is formatted anyway, so an error reads as an empty
        // file.
        return formatSize(fileS, flag);
    }

    private static long getFileLength(File file) throws IOException {
        long size = 0;
        FileInputStream fis = null;
        if (file.exists()) {
            fis = new FileInputStream(file);
            // The size is the stream's available() count, an int, read from a freshly opened
            // stream.
            size = fis.available();
        } else {
            // A missing path is created as an empty file and counts as 0 bytes.
            file.createNewFile();
            LogUtils.info("获取文件大小", "文件不存在!");
        }
        if (fis != null) {
            fis.close();
        }
        return size;
    }

    private static long getDirectoryLength(File file) throws IOException {
        long size = 0;
        // If listFiles returns null, the resulting exception is caught in getFileSize, which then
        // reports 0.
        File flist[] = file.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectoryLength(flist[i]);
            } else {
                size = size + getFileLength(flist[i]);
            }
        }
        return size;
    }
}
