package com.ralbenor.market.tools;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cache size and cleaning helpers (SettingUI).
 */
public class CacheUtils {

    /**
     * Size in bytes of a file, or of everything under a folder. A missing file counts as 0.
     */
    public static long getFolderSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Formats a byte count with two decimals in the largest unit it reaches, e.g. 1536 gives
     * "1.50KB" and 5767168 gives "5.50MB". Under 1KB the bytes are shown as they are ("512Byte").
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        return scale(gigaByte) + "GB";
    }

    private static String scale(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Deletes the app database with this name, e.g. "abs.db".
     */
    public static void cleanDatabaseByName(Context context, String dbName) {
        context.deleteDatabase(dbName);
    }
}
