/*
 * Loads feed ad tasks and turns the visible ones into news items for the home list. It joins with
 * NewsListCallback through two shared fragment flags: whichever request finishes second, by
 * success or by error, calls refreshNewsViews, and the one that finishes first only sets its own
 * flag. For example, if the news list arrives first it sets newsLoaded, and this callback then
 * refreshes instead of setting appTasksLoaded.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.request.FeedAdsRequestTask;
import com.lordarex.apptask.util.AdReporter;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libnews.response.RPNewsItem;

import java.util.ArrayList;
import java.util.List;

class AppTaskNewsCallback extends FeedAdsRequestTask {
  final RedpaperHomeFragment fragment;
  AppTaskNewsCallback(RedpaperHomeFragment f) { fragment = f; }
  @Override
  public void onDataReceived(Object result) {
    AppTaskList tasks = (AppTaskList) result;
    onTaskListLoaded(tasks);
  }
  @Override
  protected void showLoading(boolean start) {
  }
  public void onTaskListLoaded(AppTaskList result) {
    // A null or empty result finishes this half of the join as an error does.
    if (result == null || result.getApps() == null || result.getApps().isEmpty()) {
      onResultError(null);
      return;
    }
    List<RPNewsItem> newsItems = new ArrayList<RPNewsItem>();
    for (AppTask task : result.getApps()) {
      // Tasks with visibility 0 are dropped before conversion, so they are neither reported nor
      // shown.
      if (task.visibility == 0) {
        continue;
      }
      RPNewsItem item = fragment.newsItemFromTask(task);
      // Exposure URLs are reported as each item is built, before the list is rendered.
      AdReporter.report(item.getExposeReportUrls());
      newsItems.add(item);
    }
    // feedNewsItems is replaced only by a non-empty list, which the spacing math in
    // RenderListRunnable divides by.
    if (newsItems.size() > 0) {
      fragment.feedNewsItems = newsItems;      
    }
    if (fragment.newsLoaded) {
      fragment.refreshNewsViews();
      return;
    }
    fragment.appTasksLoaded = true;     
  }
  @Override
  public void onResultError(CommResultError result) {
    if (fragment.newsLoaded) {
      fragment.refreshNewsViews();
      return;
    }
    fragment.appTasksLoaded = true;
  }
}
