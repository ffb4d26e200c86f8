/*
 * Click handler that starts the stored app task from the fragment's activity.
 */
package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.data.AppTask;

class AppTaskClickListener implements View.OnClickListener {
  final RedpaperHomeFragment fragment;
  final AppTask task;
  AppTaskClickListener(RedpaperHomeFragment f, AppTask t) {
    fragment = f;
    task = t;
  }
  @Override
  public void onClick(View v) {                
    // Each click creates a new callback that holds this listener, so download events can reach the
    // fragment for toasts and tracking.
    AppDownloadHelper.startAppTask(fragment.getMartianActivity(), task, 
        new AppTaskDownloadCallback(this));
  }
}
