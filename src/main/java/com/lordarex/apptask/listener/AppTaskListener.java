package com.lordarex.apptask.listener;

import com.lordarex.apptask.data.AppTask;

/**
 * Events of an app task, from the click through its download and install to the app's launch,
 * and of the splash ad that shows tasks. Listeners override the events they care about.
 */
public interface AppTaskListener {

  default void onTaskClicked(AppTask task) {
  }

  default void onDownloadWaiting(AppTask task) {
  }

  default void onDownloadStarted(AppTask task) {
  }

  default void onDownloadPaused(AppTask task) {
  }

  default void onDownloadFinished(AppTask task) {
  }

  default void onDownloadFailed(AppTask task) {
  }

  default void onInstalled(AppTask task) {
  }

  default void onAppOpened(AppTask task) {
  }

  default void onTaskShown(AppTask task) {
  }

  default void onTaskSkipped(AppTask task) {
  }

  default void onTaskAllDone() {
  }
}
