/*
 * Receives the banner task list and hands it to the fragment's showBanners on the UI thread;
 * errors and loading state are ignored.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libcomm.result.CommResultError;

class BannerAdsCallback extends com.lordarex.apptask.task.BannerAdsRequestTask {
  final RedpaperHomeFragment fragment;
  BannerAdsCallback(RedpaperHomeFragment f) { fragment = f; }
  @Override
  public void onDataReceived(Object result) {
    AppTaskList list = (AppTaskList) result;
    postTaskList(list);
  }
  public void postTaskList(AppTaskList data) {
    // With no activity attached the list is dropped, because there is no UI thread to post it to.
    if (fragment.getMartianActivity() != null) {
      fragment.getMartianActivity().runOnUiThread(new TaskListUiRunnable(this, data));
    }
  }
  @Override
  protected void showLoading(boolean start) {
  }
  @Override
  public void onResultError(CommResultError result) {
  }
}
