package com.lordarex.apptask.utils;

import android.content.Context;

import com.lordarex.libtps.TrackingManager;

/**
 * Analytics events of app tasks: an app task's download started or its app opened, plus the
 * tracker's plain events.
 */
public class AppTaskTracker extends TrackingManager {

  public static void trackDownloadStarted(Context context, String label) {
    trackEvent(context, "apptask_download", label);
  }

  public static void trackAppOpened(Context context, String label) {
    trackEvent(context, "apptask_open", label);
  }
}
