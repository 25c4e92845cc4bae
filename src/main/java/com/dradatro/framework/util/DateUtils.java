/*
 * Formats the current date-time or a given date as text; each call builds its own
 * SimpleDateFormat, a class that is not thread-safe to share.
 */
package com.dradatro.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateUtils {

    public static String getCurrentDateTimeStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String getDateString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
