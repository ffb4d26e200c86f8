package com.lordarex.apptask.util;

import java.util.Date;

/**
 * Times of red packets: a start time as ms.
 */
public class TimeParser {

  public static long parseTimeMillis(Date time) {
    return time.getTime();
  }
}
