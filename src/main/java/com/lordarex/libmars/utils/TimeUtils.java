package com.lordarex.libmars.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parts of a millisecond span for countdowns, and short texts for a start time.
 */
public class TimeUtils {

  /** Whole hours of the span. */
  public static long getHours(long ms) {
    return ms / 3600000L;
  }

  /** Minutes left over after the whole hours. */
  public static long getMinutes(long ms) {
    return ms / 60000L % 60;
  }

  /** Seconds left over after the whole minutes. */
  public static long getSeconds(long ms) {
    return ms / 1000L % 60;
  }

  /** "HH:mm". */
  public static String formatTime(Date date) {
    return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
  }

  /** "今天", "明天", or "M月d日" for other days. */
  public static String formatDay(Date date) {
    Calendar day = Calendar.getInstance();
    day.setTime(date);
    Calendar today = Calendar.getInstance();
    if (isSameDay(day, today)) {
      return "今天";
    }
    today.add(Calendar.DAY_OF_YEAR, 1);
    if (isSameDay(day, today)) {
      return "明天";
    }
    return new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
  }

  private static boolean isSameDay(Calendar a, Calendar b) {
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
        && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
  }
}
