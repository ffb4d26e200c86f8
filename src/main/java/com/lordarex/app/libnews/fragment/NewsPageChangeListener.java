/*
 * Loads ads for a news list page when the user swipes to it; scroll callbacks are ignored.
 */
package com.lordarex.app.libnews.fragment;

import android.support.v4.view.ViewPager;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewsMainFragment fragment;

    NewsPageChangeListener(NewsMainFragment newsMainFragment) {
        fragment = newsMainFragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.pagerAdapter != null) {
            // The cast assumes each page the pager adapter returns is a NewsListFragment. Nothing
            // happens while pagerAdapter is still null.
            NewsListFragment listFragment = ((NewsListFragment)
                    fragment.pagerAdapter.getItem(position));
            listFragment.loadAdsIfNeeded();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
