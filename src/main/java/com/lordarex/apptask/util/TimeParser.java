package com.lordarex.apptask.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of red packets, grabs and orders: a start time as ms, and a time in ms as text.
 */
public class TimeParser {

  public static long parseTimeMillis(Date time) {
    return time.getTime();
  }

  /** "yyyy-MM-dd HH:mm". */
  public static String formatTime(Long ms) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
  }
}
