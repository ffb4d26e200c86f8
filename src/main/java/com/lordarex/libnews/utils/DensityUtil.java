package com.lordarex.libnews.utils;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the screen's density.
 */
public class DensityUtil {

  public static int dp2px(int dp) {
    return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
  }
}
