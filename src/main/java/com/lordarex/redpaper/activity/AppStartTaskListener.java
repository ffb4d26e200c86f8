/*
 * Reacts to the splash ad task for AppStart. A shown ad sets adShown, which AppStartRunnable
 * checks so that its jump to the main screen is skipped. A skip or a click moves to the main
 * screen at once.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;

class AppStartTaskListener implements AppTaskListener {
  final AppStart appStart;
  
  AppStartTaskListener(AppStart appStart) {
    this.appStart = appStart;
  }

  @Override
  public void onTaskSkipped(AppTask task) {
    appStart.jumpToMain();
  }

  @Override
  public void onTaskShown(AppTask task) {
    appStart.adShown = true;
    appStart.splashBg.setVisibility(View.VISIBLE);
  }

  @Override
  public void onTaskAllDone() {
  }

  @Override
  public void onTaskClicked(AppTask task) {
    // The jump happens first, then the ad's app task starts with a download listener that wraps
    // this listener.
    appStart.jumpToMain();
    AppDownloadHelper.startAppTask(appStart, task, new AppTaskDownloadListener(this));
  }

}
