package com.lordarex.alihb.fragment;

import com.lordarex.apptask.data.AppTaskList;

/**
 * Passes the banner list to handleBannerData on the UI thread.
 */
class TaskListUiRunnable implements Runnable {
  final AppTaskListCallback2 callback;
  final AppTaskList list;
  TaskListUiRunnable(AppTaskListCallback2 cb, AppTaskList l) {
    callback = cb;
    list = l;
  }
  @Override
  public void run() {
    callback.fragment.showBanners(list);
  }
}
