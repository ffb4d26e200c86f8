/*
 * Reacts to app-task events for an AppStartTaskListener owner. Only a started download does
 * anything: it shows a message naming the task through the owner's appStart, while click, finish
 * and install events are ignored.
 */
package com.lordarex.redpaper.activity;

import android.text.TextUtils;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;

class AppTaskDownloadListener implements AppTaskListener {

  final
  AppStartTaskListener owner;

  AppTaskDownloadListener(AppStartTaskListener appStartTaskListener) {
    this.owner = appStartTaskListener;
  }

  @Override
  public void onTaskClicked(AppTask task) {

  }

  @Override
  public void onDownloadStarted(AppTask task) {
    // A null or empty name gets no message, since TextUtils.isEmpty covers both.
    if (!TextUtils.isEmpty(task.name)) {
      owner.appStart.showMessage("已经开始下载 " + task.name);
    }
  }

  @Override
  public void onDownloadFinished(AppTask task) {

  }

  @Override
  public void onInstalled(AppTask task) {

  }
}
