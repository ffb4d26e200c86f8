/*
 * Starts the bound AppTask through AppDownloadHelper when clicked. It uses the activity held by
 * the MainAppTaskCallback that created it and a HomeDownloadListener built from this listener.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.data.AppTask;

class MainAppTaskClickListener implements View.OnClickListener {

  final MainAppTaskCallback callback;
  final AppTask task;
  
  MainAppTaskClickListener(MainAppTaskCallback callback, AppTask task) {
    this.callback = callback;
    this.task = task;
  }

  @Override
  public void onClick(View v) {
    AppDownloadHelper.startAppTask(callback.activity, task,
        new HomeDownloadListener(this));
  }

}
