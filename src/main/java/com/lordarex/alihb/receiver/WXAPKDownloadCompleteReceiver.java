/*
 * Reacts to a finished download by logging it and firing the ad report URLs of any app task or
 * webpage ad that WXConfigSingleton has filed under that file name. The base receiver's handling
 * runs first. The app task and the banner are looked up independently, so one file can trigger
 * both sets of reports.
 */
package com.lordarex.alihb.receiver;

import android.content.Context;

import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.apptask.receiver.APKDownloadCompleteReceiver;
import com.lordarex.apptask.util.AdReporter;
import com.lordarex.libmars.utils.Logger;
import com.ta.utdid2.android.utils.StringUtils;

public class WXAPKDownloadCompleteReceiver extends APKDownloadCompleteReceiver {
	
	@Override
	protected void onDownloadComplete(Context context, String fileName) {
		super.onDownloadComplete(context, fileName);

		// Only names ending in .apk are logged as APK downloads; the ad reports below run for any
		// file name.
		if (fileName.endsWith(".apk")) {
			EventTracker.logApkDownloadComplete(context, fileName);
		}

		AppTask adApp = WXConfigSingleton.getInstance().getDownloadingAppTask(fileName);
		if (adApp != null) {
			Logger.debug("URL", "download finished");
			AdReporter.report(adApp.downloadFinishedReportUrls);
			Logger.debug("URL", "install started");
			AdReporter.report(adApp.installStartedReportUrls);
		}

		WebpageAds banner = WXConfigSingleton.getInstance().getWebpageAds(fileName);
		if (banner != null) {
			Logger.debug("URL", "download finished");
			AdReporter.report(banner.downloadFinishedReportUrls);
			Logger.debug("URL", "install started");
			AdReporter.report(banner.installStartedReportUrls);
			// WXAPKInstallReceiver skips banners that have no package name, so such a banner can
			// never be matched at install time. Its install-finished report is therefore sent here
			// and its entry removed at once.
			if (StringUtils.isEmpty(banner.packageName)) {
				Logger.debug("URL", "install finished");
				AdReporter.report(banner.installFinishedReportUrls);
				WXConfigSingleton.getInstance().removeDownloadedWebpageAds(fileName);
			}
		}
	}
}
