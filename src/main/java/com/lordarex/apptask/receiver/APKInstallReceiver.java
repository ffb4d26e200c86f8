/*
 * Receives package broadcasts, takes the package name from the intent's data URI, and passes it to
 * AppTaskInstallUtils.appInstalled for both a fresh install and an update. A fresh install and an
 * update each go through their own overridable hook.
 */
package com.lordarex.apptask.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordarex.apptask.util.AppTaskInstallUtils;

/**
 * Hears apps being installed or updated; the task that downloaded an installed app hears it.
 * Subclasses add their reports.
 */
public class APKInstallReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // A broadcast without a data URI names no package, so it is ignored.
    if (intent.getData() == null) {
      return;
    }
    // For a data URI such as "package:com.example.app", this yields "com.example.app".
    String packageName = intent.getData().getSchemeSpecificPart();
    boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
    if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
      onPackageReplaced(context, packageName);
    } else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && !replacing) {
      onPackageInstalled(context, packageName);
    }
  }

  protected void onPackageInstalled(Context context, String packageName) {
    AppTaskInstallUtils.appInstalled(packageName);
  }

  protected void onPackageReplaced(Context context, String packageName) {
    AppTaskInstallUtils.appInstalled(packageName);
  }
}
