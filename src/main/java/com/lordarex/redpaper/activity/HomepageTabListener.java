/*
 * Moves MainActivity's view pager to match tab changes the user makes.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.libmars.widget.MartianTabWidget;

class HomepageTabListener implements MartianTabWidget.OnTabChangeListener {

  final MainActivity activity;

  HomepageTabListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabChanged(int position, boolean isFromUser) {
    // Tab changes made in code are ignored and leave the pager where it is.
    if (!isFromUser) {
      return;
    }
    // false moves to the page without a smooth scroll.
    activity.viewPager.setCurrentItem(position, false);
  }

}
