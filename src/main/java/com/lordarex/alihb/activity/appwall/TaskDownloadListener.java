/*
 * Reacts to the detail activity's app downloads. A finished download shows a message, resets the
 * action button and is tracked as "download_" plus the app name. A finished install refreshes the
 * view. Started and failed downloads are ignored.
 */
package com.lordarex.alihb.activity.appwall;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.utils.AppTaskTracker;

class TaskDownloadListener implements AppTaskListener {

  final MartianAppwallTaskDetailActivity activity;

  TaskDownloadListener(MartianAppwallTaskDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadStarted(AppTask download) {
  }

  @Override
  public void onDownloadFinished(AppTask download) {
    activity.showMessage("" + download.name);
    // Goes through runOnUiThread so the button change happens on the UI thread whichever thread
    // delivers this callback.
    activity.runOnUiThread(new ResetButtonRunnable(this));
    AppTaskTracker.trackEvent(activity, "appwall", "download_" + download.name);
  }

  @Override
  public void onInstalled(AppTask download) {
    activity.updateView();
  }

  @Override
  public void onDownloadFailed(AppTask download) {
  }

}
