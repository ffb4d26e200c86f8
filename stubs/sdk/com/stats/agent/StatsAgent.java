/*
 * Stand-in for the StatsAgent analytics SDK. Here events are not recorded.
 */
package com.stats.agent;

import android.content.Context;

public class StatsAgent {

  public static void onEvent(Context context, String event, String value) {
  }
}
