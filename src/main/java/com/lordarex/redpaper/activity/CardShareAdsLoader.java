package com.lordarex.redpaper.activity;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.loader.ShareAdsLoader;
import com.lordarex.libcomm.result.CommResultError;

/**
 * Loads share-ad tasks for a screen of the given size and hands the task list to the activity;
 * every other loader callback does nothing.
 */
class CardShareAdsLoader extends ShareAdsLoader {

  final WXVirtualAllRedpaperCardListActivity activity;

  CardShareAdsLoader(
      WXVirtualAllRedpaperCardListActivity activity, int width, int height) {
    super(width, height);
    this.activity = activity;
  }

  @Override
  public void onAppTaskListLoaded(AppTaskList taskList) {
    // The list is stored before updateShareTask runs, so that call sees the new tasks.
    activity.appTaskList = taskList;
    activity.updateShareTask();
  }

  @Override
  public void onAppTaskLoaded(AppTask task) {}

  @Override
  public void onResultError(CommResultError error) {}

  @Override
  public void onNativeAdsLoaded(SMNativeAdsResult smNativeAdsResult, AppTask appTask) {}

  @Override
  protected void showLoading(boolean isLoading) {}
}
