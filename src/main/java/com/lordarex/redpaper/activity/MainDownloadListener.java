/*
 * When a download starts, it shows a fixed message and logs an APK download with a fixed file
 * name. The appName and apkUrl arguments are not used.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.libmars.utils.ShareUtils;

class MainDownloadListener implements ShareUtils.DownloadListener {

  final MainActivity activity;

  MainDownloadListener(MainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onDownloadStarted(String appName, String apkUrl) {
    activity.showMessage("已开始下载淘小说");
    EventTracker.logApkDownload(activity, "淘小说.apk");
  }

}
