/*
 * Gives the Alipay detail screen an app-task listener whose click, download-start, download-finish
 * and install callbacks are all empty, so these task events have no effect on that screen.
 */
package com.lordarex.alihb.activity.virtual;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;

class AppTaskDownloadListener implements AppTaskListener {
  final WXVirtualAlipayRedpaperDetailActivity activity;
  
  AppTaskDownloadListener(WXVirtualAlipayRedpaperDetailActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onTaskClicked(AppTask task) {

  }

  @Override
  public void onDownloadStarted(AppTask task) {

  }

  @Override
  public void onDownloadFinished(AppTask task) {

  }

  @Override
  public void onInstalled(AppTask task) {

  }

}
