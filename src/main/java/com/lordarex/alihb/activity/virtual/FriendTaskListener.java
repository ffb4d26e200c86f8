/*
 * Reacts to app-task events on the friend red-packet screen. A click records a tracking event
 * under "tuia" and "float_redpaper_card", and a started download shows a message ending with the
 * task name. Finish and install do nothing.
 */
package com.lordarex.alihb.activity.virtual;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.utils.AppTaskTracker;

class FriendTaskListener implements AppTaskListener {
  final WXVirtualFriendRedpaperActivity activity;
  
  FriendTaskListener(WXVirtualFriendRedpaperActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTaskClicked(AppTask task) {
    AppTaskTracker.trackEvent(activity, "tuia", "float_redpaper_card");

  }

  @Override
  public void onDownloadStarted(AppTask task) {
    activity.showMessage("已开始下载" + task.name);

  }

  @Override
  public void onDownloadFinished(AppTask task) {

  }

  @Override
  public void onInstalled(AppTask task) {

  }

}
