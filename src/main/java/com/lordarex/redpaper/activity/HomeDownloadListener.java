package com.lordarex.redpaper.activity;

import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.utils.AppTaskTracker;

/**
 * Reports download and open events for home-page tasks through the owner's task callback.
 * Finish and install events are ignored.
 */
class HomeDownloadListener implements AppTaskListener  {

  HomeDownloadListener(MainAppTaskClickListener container) {
    owner = container;
  }

  final MainAppTaskClickListener owner;

  @Override
  public void onAppOpened(
      AppTask task) {
    // Tracking labels are "首页 - " followed by the task name.
    AppTaskTracker.trackAppOpened(owner.callback.activity, "首页 - " + task.name);
  }

  @Override
  public void onDownloadStarted(
      AppTask task) {
    owner.callback.activity.showMessage("已开始下载" + task.name);
    AppTaskTracker.trackDownloadStarted(owner.callback.activity, "首页 - " + task.name);
  }

  @Override
  public void onDownloadFinished(
      AppTask task) {
    
  }

  @Override
  public void onInstalled(
      AppTask task) {
    
  }
}
