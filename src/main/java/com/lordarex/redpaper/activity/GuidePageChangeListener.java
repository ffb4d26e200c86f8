/*
 * Keeps the guide screen's dot indicator in step with the pager. On each page selection exactly
 * one dot is marked selected, and the finish area guideLayout is shown only on the last page.
 */
package com.lordarex.redpaper.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
  final GuideActivity guide;

  GuidePageChangeListener(GuideActivity guide) {
    this.guide = guide;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // 设置不同页面的小圆点的选中状态
    for (int i = 0; i < guide.dotsLayout.getChildCount(); i++) {
      if (i == position) {
        guide.dotsLayout.getChildAt(i).setSelected(true);
      } else {
        guide.dotsLayout.getChildAt(i).setSelected(false);
      }
    }
    // 只在最后一页显示 guideLayout
    if (position == guide.dotsLayout.getChildCount() - 1) {
      guide.guideLayout.setVisibility(View.VISIBLE);
    } else {
      guide.guideLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
