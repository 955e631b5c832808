package com.ralbenor.market.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers.
 */
public class TimeUtils {

    /**
     * Formats a date with the given pattern, e.g. "yyyy-MM-dd" gives "1990-05-01".
     */
    public static String getTimeByDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
