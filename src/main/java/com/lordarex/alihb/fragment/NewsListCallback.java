/*
 * Loads the news list into fragment.newsItems and joins with AppTaskNewsCallback. If the app tasks
 * have already finished, the news views are refreshed; otherwise newsLoaded is set so the other
 * callback refreshes later.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libnews.response.RPNewsItemList;

class NewsListCallback extends com.lordarex.libnews.task.NewsListTask {
  final RedpaperHomeFragment fragment;
  NewsListCallback(RedpaperHomeFragment f) { fragment = f; }
  @Override
  public void onDataReceived(Object result) {
    RPNewsItemList items = (RPNewsItemList)result;
    onNewsListLoaded(items);
  }
  @Override
  protected void showLoading(boolean start) {
  }
  public void onNewsListLoaded(RPNewsItemList result) {
    // A null result or item list finishes this half of the join as an error does.
    if (result == null || result.getNewsItems() == null) {
      onResultError(null);
      return;
    }
    // An empty list is still stored, unlike in the feed ad path; RenderListRunnable then shows
    // only the feed items.
    fragment.newsItems = result.getNewsItems();
    if (fragment.appTasksLoaded) {
      fragment.refreshNewsViews();
      return;
    }
    fragment.newsLoaded = true;
  }

  @Override
  public void onResultError(CommResultError result) {
    if (fragment.appTasksLoaded) {
      fragment.refreshNewsViews();
      return;
    }
    fragment.newsLoaded = true;    
  }
}
