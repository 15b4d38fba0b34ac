package com.cyranex.customer.utils;

import java.io.File;
import java.util.Locale;

/**
 * File helpers for the settings cache label: directory size, a readable size text and emptying a
 * directory.
 */
public class FileUtils {

    /**
     * Total length in bytes of every file under dir; 0 when it is missing or not a directory.
     */
    public static long getDirLength(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        long length = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                length += file.isDirectory() ? getDirLength(file) : file.length();
            }
        }
        return length;
    }

    public static long getDirLength(String dirPath) {
        return getDirLength(dirPath == null ? null : new File(dirPath));
    }

    /**
     * Byte count as text with the largest fitting unit, e.g. 1536 gives "1.50KB".
     */
    public static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 0) {
            return "";
        } else if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%.2fB", (double) byteNum);
        } else if (byteNum < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", byteNum / 1024d);
        } else if (byteNum < 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", byteNum / (1024d * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", byteNum / (1024d * 1024 * 1024));
        }
    }

    /**
     * Deletes everything inside the directory and keeps the directory itself. True when all went.
     */
    public static boolean deleteAllInDir(String dirPath) {
        File dir = dirPath == null ? null : new File(dirPath);
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean deleted = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleted &= deleteAllInDir(file.getPath());
                }
                deleted &= file.delete();
            }
        }
        return deleted;
    }
}
