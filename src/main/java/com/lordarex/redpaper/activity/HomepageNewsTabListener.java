/*
 * Answers a home fragment's load-more request. If the main screen has both its pager and its news
 * fragment, it switches the pager to item 2; otherwise it opens the standalone news activity.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alihb.fragment.RedpaperHomeFragment;
import com.lordarex.alihb.libnews.activity.WXVirtualNewsActivity;

class HomepageNewsTabListener implements RedpaperHomeFragment.LoadMoreListener {
  final MainActivity homepage;

  HomepageNewsTabListener(MainActivity homepage) {
    this.homepage = homepage;
  }

  @Override
  public void onLoadMore() {
    if (homepage.viewPager != null && homepage.newsFragment != null) {
      homepage.viewPager.setCurrentItem(2);
    } else {
      homepage.openActivity(WXVirtualNewsActivity.class);
    }
  }

};
