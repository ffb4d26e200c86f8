/*
 * Builds the home news list views from fragment.newsItems and fragment.feedNewsItems, merging the
 * two lists when both hold items.
 */
package com.lordarex.alihb.fragment;

import android.view.View;

import com.lordarex.libnews.response.RPNewsItem;

import java.util.List;

class RenderListRunnable implements Runnable {
  final RedpaperHomeFragment fragment;
  RenderListRunnable(RedpaperHomeFragment f) { fragment = f; }
  @Override
  public void run() {
    List<RPNewsItem> allItems = null;
    if (fragment.newsItems == null || fragment.newsItems.isEmpty()) {
      allItems = fragment.feedNewsItems;
    } else if (fragment.feedNewsItems == null) {
      allItems = fragment.newsItems;
    } else {
      // Spread the app task items evenly among the news items
      allItems = fragment.newsItems;
      // allItems is the fragment's own newsItems list, so these insertions change it. With 10 news
      // and 3 feed items, count is 3 and the feed items go in at 1, 4 and 7 of the growing list.
      // With fewer news items than feed items, count is 0, so each goes in at 1 and they end up in
      // reverse order.
      int count = allItems.size() / fragment.feedNewsItems.size();
      int i = 0;
      for (RPNewsItem item : fragment.feedNewsItems) {
        allItems.add(i * count + 1, item);
        ++i;
      }
    }
    for (RPNewsItem item : allItems) {
      if (item == null) {
        continue;
      }
      View view = null;
      // An item with more than one image URL, or a poster item, gets the photo layout; every other
      // item gets the plain layout.
      if ((item.getImageUrls() != null && item.getImageUrls().size() > 1) || item.isPosterView()) {
        view = fragment.createPhotoNewsView(item);
      } else {
        view = fragment.createNewsView(item);
      }
      if (view != null) {
        fragment.newsView.addView(view);
      }
    }
    // The load more text is shown only once at least one view has been added.
    if (fragment.newsView != null && fragment.newsView.getChildCount() > 0) {
      fragment.loadMoreText.setVisibility(View.VISIBLE);
    }
  }
}
