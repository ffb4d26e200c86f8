/*
 * Tracks open and download-start events for a task started from a home row, labelled with the home
 * prefix plus task.id. It also shows a download-started message with the task name. Finish and
 * install events are ignored.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.utils.AppTaskTracker;

class TaskDownloadListener implements AppTaskListener {

    TaskDownloadListener(TaskClickListener listener) {
      this.listener = listener;
    }

    final TaskClickListener listener;

    @Override
    public void onAppOpened(
        AppTask task) {
      AppTaskTracker.trackAppOpened(listener.loader.activity, "首页 - " + task.id);
    }

    @Override
    public void onDownloadStarted(
        AppTask task) {
      // The message uses task.name, which the ad listeners may already have replaced with the ad
      // title.
      listener.loader.activity.showMessage("已开始下载" + task.name);
      AppTaskTracker.trackDownloadStarted(listener.loader.activity, "首页 - " + task.id);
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
