/*
 * Reacts to download progress of an app task for the activity held by a ReceiveTaskCallback. On
 * start it shows a message, switches the download button to a busy state on the UI thread and logs
 * an event; on finish it refreshes the task status. Failure and waiting events are ignored.
 */
package com.lordarex.alihb.activity.appwall;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.utils.AppTaskTracker;

class AppwallDownloadListener implements AppTaskListener {

  final ReceiveTaskCallback owner;

  AppwallDownloadListener(ReceiveTaskCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onDownloadFailed(AppTask task) {

  }

  @Override
  public void onDownloadWaiting(AppTask task) {

  }

  @Override
  public void onDownloadStarted(AppTask task) {
    owner.activity.showMessage("开始下载 " + task.name);
    // runOnUiThread lets the button change run from whatever thread delivers this callback; the
    // updater reaches the button back through this listener's owner.
    owner.activity.runOnUiThread(new DownloadingButtonUpdater(this));
    AppTaskTracker.trackEvent(owner.activity, "appwall", "download_" + task.name);
  }

  @Override
  public void onDownloadFinished(AppTask task) {
    owner.activity.refreshTaskStatus();
  }

}
