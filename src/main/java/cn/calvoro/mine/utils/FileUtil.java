/*
 * Measures a directory tree in bytes and turns a byte count into a short text with a unit. The two
 * methods are independent: the result of getDirSize is meant to be passed to formatFileSize for
 * display.
 */
package cn.calvoro.mine.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小
 */
public class FileUtil {

    /**
     * 目录(含子目录)下文件的总大小, 字节
     */
    public static long getDirSize(File dir) {
        // A single file's path returns 0 here, not its length.
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subdirectories are summed recursively; entries that cannot be listed count as 0.
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * 字节数转为 B / KB / MB / GB
     */
    public static String formatFileSize(long fileSize) {
        // "#.00" always gives two decimals: 1536 bytes is 1.5 KB and becomes "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        // Thresholds are 1024, 1024² and 1024³; the last still fits in an int, so no overflow
        // occurs before the long comparison.
        if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1024 * 1024) {
            return df.format(fileSize / 1024.0) + "KB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            return df.format(fileSize / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(fileSize / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}
