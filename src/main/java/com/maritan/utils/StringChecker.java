package com.maritan.utils;

/**
 * Small string checks.
 */
public class StringChecker {

  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  /** The last path segment of a URL, without its query or fragment. */
  public static String fileNameOf(String url) {
    String path = url;
    int end = path.indexOf('#');
    if (end != -1) {
      path = path.substring(0, end);
    }
    end = path.indexOf('?');
    if (end != -1) {
      path = path.substring(0, end);
    }
    return path.substring(path.lastIndexOf('/') + 1);
  }
}
