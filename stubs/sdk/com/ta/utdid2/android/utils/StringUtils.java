/*
 * Stand-in for the string helper of Alibaba's utdid SDK: isEmpty, which really checks.
 */
package com.ta.utdid2.android.utils;

public class StringUtils {

  /** True for null or "". */
  public static boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }
}
