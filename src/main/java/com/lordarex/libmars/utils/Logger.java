package com.lordarex.libmars.utils;

import android.util.Log;

/**
 * Log lines through android.util.Log. The tag is the given String, or the simple class name of
 * any other object (callers pass {@code this}).
 */
public class Logger {

  public static void debug(Object tagOrThis, String msg) {
    Log.d(tagOf(tagOrThis), String.valueOf(msg));
  }

  public static void log(Object tagOrThis, String msg) {
    Log.i(tagOf(tagOrThis), String.valueOf(msg));
  }

  private static String tagOf(Object tagOrThis) {
    return tagOrThis instanceof String ? (String) tagOrThis : tagOrThis.getClass().getSimpleName();
  }
}
