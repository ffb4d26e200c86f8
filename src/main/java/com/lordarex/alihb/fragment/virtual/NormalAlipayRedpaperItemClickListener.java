/*
 * Click handler for one app task in the normal red packet list's header: it passes the task to
 * AppDownloadHelper.startAppTask with a listener that shows progress and tracks events through the
 * loader's fragment.
 */
package com.lordarex.alihb.fragment.virtual;

import android.view.View;

import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.utils.AppTaskTracker;

/**
 * Starts an app task of the normal red packet list's header and tracks its download and launch.
 */
class NormalAlipayRedpaperItemClickListener implements View.OnClickListener {
  final NormalAlipayRedpaperListLoader parent;
  final AppTask task;

  NormalAlipayRedpaperItemClickListener(NormalAlipayRedpaperListLoader parent, AppTask task) {
    this.parent = parent;
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    // The activity is looked up through the loader's fragment at click time rather than being
    // stored in this listener.
    AppDownloadHelper.startAppTask(parent.fragment.getMartianActivity(), task, new AppTaskListener() {
      @Override
      public void onAppOpened(AppTask task) {
        // Tracking labels are the fixed prefix plus the task name, so a task named X is tracked as
        // "现金红包 - X".
        AppTaskTracker.trackAppOpened(parent.fragment.getMartianActivity(), "现金红包 - " + task.name);
      }

      @Override
      public void onDownloadStarted(AppTask task) {
        // A toast names the task first, then the download start is tracked with the same prefixed
        // label as app opens.
        parent.fragment.showMessage("已开始下载" + task.name);
        AppTaskTracker.trackDownloadStarted(parent.fragment.getMartianActivity(), "现金红包 - " + task.name);
      }
    });
  }
}
