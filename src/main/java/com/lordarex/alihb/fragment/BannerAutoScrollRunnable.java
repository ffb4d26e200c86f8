/*
 * Advances the banner pager by one page every 3000 ms while the user is not dragging it.
 */
package com.lordarex.alihb.fragment;

class BannerAutoScrollRunnable implements Runnable {
  final RedpaperHomeFragment fragment;
  BannerAutoScrollRunnable(RedpaperHomeFragment f) { fragment = f; }
  @Override
  public void run() {
    if (!fragment.userScrolling) {
      int nextPagerIndex = fragment.bannerPager.getCurrentItem() + 1;
      fragment.bannerPager.setCurrentItem(nextPagerIndex, true);
    }
    // The runnable reposts fragment.bannerAutoScroll even while the user is dragging, so the loop
    // keeps running until it is removed from the handler.
    fragment.bannerHandler.postDelayed(fragment.bannerAutoScroll, 3000L);
  }
}
