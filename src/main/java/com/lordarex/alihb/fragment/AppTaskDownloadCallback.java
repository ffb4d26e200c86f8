/*
 * Reacts to events for app tasks started from the home screen. Opening and download start are
 * tracked with a label made of a fixed prefix and the task id, and download start also shows a
 * toast naming the task. Download finish and install are ignored.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.utils.AppTaskTracker;

class AppTaskDownloadCallback implements AppTaskListener {
  final AppTaskClickListener parent;
  AppTaskDownloadCallback(AppTaskClickListener p) { parent = p; }
  @Override
  public void onAppOpened(AppTask task) {
    AppTaskTracker.trackAppOpened(parent.fragment.getMartianActivity(), "新首页 - " + task.id);
  }
  @Override
  public void onDownloadStarted(AppTask task) {
    parent.fragment.showMessage("已开始下载" + task.name);
    AppTaskTracker.trackDownloadStarted(parent.fragment.getMartianActivity(), "新首页 - " + task.id);                 
  }
  @Override
  public void onDownloadFinished(AppTask task) {
  }
  @Override
  public void onInstalled(AppTask task) {
  }
}
