package com.lordarex.alihb.analytics;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public class AlarmHelper {

  /**
   * seconds * 1000 is int arithmetic, so values above 2,147,483 seconds overflow. 60 gives 60000
   * ms. From API 19 set() is inexact, hence setExact there. ELAPSED_REALTIME does not wake the
   * device.
   */
  public static void scheduleService(Context context, int seconds, Class<?> cls, String action) {
    AlarmManager service = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(context, cls);
    intent.setAction(action);
    // Class, action and request code 0 identify the alarm. Scheduling again with the same pair
    // replaces the earlier alarm.
    PendingIntent pIntent = PendingIntent.getService(context, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT);
    // Start the given number of seconds from now
    long startTime = SystemClock.elapsedRealtime() + seconds * 1000;
    if (Build.VERSION.SDK_INT >= 19) {
      service.setExact(AlarmManager.ELAPSED_REALTIME, startTime,
          pIntent);
    } else {
      service.set(AlarmManager.ELAPSED_REALTIME, startTime, pIntent);
    }
  }

  public static void cancelService(Context context, Class<?> cls, String action) {
    AlarmManager service = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent cancelIntent = new Intent(context, cls);
    cancelIntent.setAction(action);
    // The same class, action and request code are built so this matches the PendingIntent that
    // scheduleService registered.
    PendingIntent cancelPendingIntent = PendingIntent.getService(context, 0,
        cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    System.out.println("stop Pollingservice...");
    service.cancel(cancelPendingIntent);
  }

}
