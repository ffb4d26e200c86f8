/*
 * Keeps the banner dots and the auto scroll flag in step with the pager.
 */
package com.lordarex.alihb.fragment;

import android.support.v4.view.ViewPager;

import com.lordarex.apptask.data.AppTaskList;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
  final RedpaperHomeFragment fragment;
  final AppTaskList list;
  BannerPageChangeListener(RedpaperHomeFragment f, AppTaskList l) {
    fragment = f;
    list = l;
  }
  @Override
  public void onPageSelected(int position) {
    // With one banner or none, the dots are left as they are.
    if (list.getApps().size() <= 1) {
      return;
    }
    for (int i = 0; i < fragment.bannerDots.getChildCount(); i++) {
      // Pager positions map onto dots by remainder: with 3 dots, position 7 selects dot 1.
      if (i == position % fragment.bannerDots.getChildCount()) {
        fragment.bannerDots.getChildAt(i).setSelected(true);
      } else {
        fragment.bannerDots.getChildAt(i).setSelected(false);
      }
    }
  }
  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {
  }
  @Override
  public void onPageScrollStateChanged(int state) {
    // Dragging pauses auto scroll through userScrolling. Returning to idle clears the flag and
    // restarts the scroll, and settling changes nothing.
    switch (state){
    case ViewPager.SCROLL_STATE_IDLE:
      fragment.userScrolling = false;
      fragment.restartBannerScroll();
      break;
    case ViewPager.SCROLL_STATE_DRAGGING:
      fragment.userScrolling = true;
      break;
    default:
    }
  }
}
