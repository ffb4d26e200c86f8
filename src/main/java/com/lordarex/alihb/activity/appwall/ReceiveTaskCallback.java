/*
 * Handles the server reply to claiming a task for the detail activity. On success it stores the
 * returned task and shows a success message. If the task's app package is not yet installed, it
 * starts the download through AppDownloadHelper with an AppwallDownloadListener. An error is shown
 * as a message with its text.
 */
package com.lordarex.alihb.activity.appwall;

import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.alihb.e.a.ClaimAppwallTask;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;

class ReceiveTaskCallback extends ClaimAppwallTask {

  final MartianAppwallTaskDetailActivity activity;

  ReceiveTaskCallback(MartianAppwallTaskDetailActivity activity, MartianActivity a) {
    super(a);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    onReceiveLoaded((MartianAppwallTask) result);
  }

  public void onReceiveLoaded(MartianAppwallTask task) {
    // Stored before the install check because the check reads the package name from
    // activity.appwallTask; a null task or app would throw here.
    activity.appwallTask = task;
    activity.showMessage("任务领取成功");
    // Start the download only when the app is not installed yet
    if (!AppTaskInstallUtils
        .isAppInstalled(activity, activity.appwallTask.getApp().getPackageName())) {
      // Skipped when the package is already installed, so claiming a task for an installed app
      // only shows the success message.
      AppDownloadHelper.handleAppwallTask(
          activity, activity.appwallTask, true,
          new AppwallDownloadListener(this));
    }
  }

  @Override
  protected void showLoading(boolean isMajor) {
  }

  @Override
  protected void onResultError(CommResultError error) {
    activity.showMessage(error.toString());
  }
}
