/*
 * Handles the feed-ads response for the Alipay detail screen. It reports exposure URLs for every
 * returned task, then makes the first task the screen's appTask and shows that task's description
 * and homepage URL. A task whose id is "tuia" also makes the screen load its non-standard ad.
 */
package com.lordarex.alihb.activity.virtual;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.request.FeedAdsRequestTask;
import com.lordarex.apptask.util.AdReporter;
import com.lordarex.libcomm.result.CommResultError;

class AppTaskListCallback extends FeedAdsRequestTask {
  final WXVirtualAlipayRedpaperDetailActivity activity;
  
  AppTaskListCallback(WXVirtualAlipayRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void showLoading(boolean flag) {
  }

  @Override
  public void onDataReceived(Object result) {
    AppTaskList taskList = (AppTaskList) result;
    handleTaskList(taskList);
  }

  public void handleTaskList(AppTaskList taskList) {
    // A null list, null apps or an empty list returns before any report, leaving the screen's
    // previous appTask in place.
    if (taskList == null || taskList.getApps() == null || taskList.getApps().isEmpty()) {
      return;
    }

    for(AppTask singleTask : taskList.getApps()) {
      AdReporter.report(singleTask.exposeReportUrls);
    }
    activity.appTask = taskList.getApps().get(0);
    activity.showAdDesc(activity.appTask.desc);
    activity.setAdHomepageUrl(activity.appTask.homepageUrl);
    if ("tuia".equals(activity.appTask.id)) {
      activity.loadNonStandardAd();
    }
  }

  @Override
  public void onResultError(CommResultError error) {
  }

}
