/*
 * Receives lifecycle callbacks for an app task started from a guess redpaper header row and
 * records them, reaching the fragment through the click listener and then its loader.
 */
package com.lordarex.alihb.fragment.virtual;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.utils.AppTaskTracker;

class GuessRedpaperTaskListener implements AppTaskListener {

  final GuessRedpaperItemClickListener parent;

  GuessRedpaperTaskListener(GuessRedpaperItemClickListener parent) {
    this.parent = parent;
  }


  @Override
  public void onAppOpened(AppTask task) {
    // The tracking label joins a fixed category prefix and the task name with " - ".
    AppTaskTracker.trackAppOpened(parent.parent.fragment.getMartianActivity(), "猜猜红包" + " - " + task.name);
  }

  @Override
  public void onDownloadStarted(AppTask task) {
    // The user sees the message before the download start is tracked.
    parent.parent.fragment.showMessage("已开始下载" + task.name);
    AppTaskTracker.trackDownloadStarted(parent.parent.fragment.getMartianActivity(), "猜猜红包" + " - " + task.name);
  }

  @Override
  public void onDownloadFinished(AppTask task) {

  }

  @Override
  public void onInstalled(AppTask task) {

  }

}
