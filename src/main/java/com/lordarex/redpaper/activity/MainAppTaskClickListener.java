package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.data.AppTask;

/**
 * A click on an app task starts it through AppDownloadHelper, with HomeDownloadListener receiving
 * the download events.
 */
class MainAppTaskClickListener implements View.OnClickListener {

  final MainAppTaskCallback adapter;
  final AppTask task;
  
  MainAppTaskClickListener(MainAppTaskCallback adapter, AppTask task) {
    this.adapter = adapter;
    this.task = task;
  }

  @Override
  public void onClick(View v) {
    AppDownloadHelper.startAppTask(adapter.activity, task,
        new HomeDownloadListener(this));
  }

}
