package com.lordarex.libnews.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * The channel pages of the news screen, one fragment and tab title each. The manager holds only
 * these pages: the pages it already holds (older ones, or ones restored with the screen) are taken
 * out, so that no position finds an old page under its tag.
 */
public class ChannelPagerAdapter extends FragmentPagerAdapter {

  private List<Fragment> fragments;
  private List<String> titles;

  public ChannelPagerAdapter(FragmentManager manager, List<Fragment> fragments,
      List<String> titles) {
    super(manager);
    setFragments(manager, fragments, titles);
  }

  /** Takes the old pages out of the manager and shows the new ones. */
  public void setFragments(FragmentManager manager, List<Fragment> fragments, List<String> titles) {
    if (!manager.getFragments().isEmpty()) {
      FragmentTransaction transaction = manager.beginTransaction();
      for (Fragment old : manager.getFragments()) {
        transaction.remove(old);
      }
      transaction.commitNowAllowingStateLoss();
    }
    this.fragments = fragments;
    this.titles = titles;
    notifyDataSetChanged();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  /** Every page is looked up again after setFragments. */
  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
