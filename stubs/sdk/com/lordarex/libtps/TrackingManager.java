/*
 * Stand-in for the app maker's analytics wrapper over third-party trackers (libtps). Here events
 * only go to the Android log. The app's EventTracker extends it.
 */
package com.lordarex.libtps;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class TrackingManager {

  private static final String TAG = "TrackingManager";

  public static void trackEvent(Context context, String event, String label) {
    Log.d(TAG, event + " " + label);
  }

  public static void trackEvent(Context context, String event, String category, String label) {
    Log.d(TAG, event + " " + category + " " + label);
  }

  public static void trackSimpleEvent(Context context, String event) {
    Log.d(TAG, event);
  }

  /** The device's Android id. */
  public static String getDeviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
