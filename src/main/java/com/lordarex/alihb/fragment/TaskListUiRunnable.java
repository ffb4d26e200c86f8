package com.lordarex.alihb.fragment;

import com.lordarex.apptask.data.AppTaskList;

/**
 * Passes the banner list to showBanners on the UI thread.
 */
class TaskListUiRunnable implements Runnable {
  final BannerAdsCallback callback;
  final AppTaskList list;
  TaskListUiRunnable(BannerAdsCallback cb, AppTaskList l) {
    callback = cb;
    list = l;
  }
  @Override
  public void run() {
    callback.fragment.showBanners(list);
  }
}
