/*
 * Handles package install and replace events. After the base receiver runs and the install is
 * logged, an app task filed under the package name gets its install-finished report and is
 * removed. The app is then launched, and the open-app report is sent only if the launch succeeds.
 * A webpage ad with a package name also gets its install-finished report and is removed.
 */
package com.lordarex.alihb.receiver;

import android.content.Context;

import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.apptask.receiver.APKInstallReceiver;
import com.lordarex.apptask.util.AdReporter;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.libmars.utils.Logger;
import com.ta.utdid2.android.utils.StringUtils;

public class WXAPKInstallReceiver extends APKInstallReceiver {
  @Override
  protected void onPackageInstalled(Context context, String packageName) {
    super.onPackageInstalled(context, packageName);

    EventTracker.logAppTaskInstalled(context, packageName);

    AppTask adApp = WXConfigSingleton.getInstance().getInstallingAppTask(packageName);
    if (adApp != null) {
      Logger.debug("URL", "install finished");
      AdReporter.report(adApp.installFinishedReportUrls);
      WXConfigSingleton.getInstance().removeInstallingAppTask(packageName);
      // Any exception from launching the app is swallowed, so the webpage-ad step below still
      // runs.
      try {
				if (AppTaskInstallUtils.startApp(context, packageName)) {
					AdReporter.report(adApp.openAppReportUrls);
				}
			} catch (Exception e) {
			}
    }

    WebpageAds banner = WXConfigSingleton.getInstance().getWebpageAds(packageName);
    // Banners without a package name are finished at download time by
    // WXAPKDownloadCompleteReceiver, so only those that have one are handled here.
    if (banner != null && !StringUtils.isEmpty(banner.packageName)) {
      Logger.debug("URL", "install finished");
      AdReporter.report(banner.installFinishedReportUrls);
      WXConfigSingleton.getInstance().removeInstalledWebpageAds(packageName);
    }
  }

  @Override
  protected void onPackageReplaced(Context context, String packageName) {
    super.onPackageReplaced(context, packageName);

    // Matching uses contains, so any package whose name includes one of these strings counts.
    // Other replaced packages are not logged.
    if (packageName.contains("com.lordarex.ttbook")) {
	      EventTracker.logAppTaskInstalled(context, packageName);
	} else if (packageName.contains("com.qihoo360.mobilesafe")) {
	    EventTracker.logAppTaskActivated(context, packageName);
	  }
  }
}
