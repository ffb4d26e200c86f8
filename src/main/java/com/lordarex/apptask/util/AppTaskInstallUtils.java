package com.lordarex.apptask.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Installed apps: whether a package is installed, and starting it.
 */
public class AppTaskInstallUtils {

  public static boolean isAppInstalled(Context context, String packageName) {
    try {
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /** Starts the app's launcher screen; false when it is not installed. */
  public static boolean startApp(Context context, String packageName) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent == null) {
      return false;
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    return true;
  }
}
