/*
 * Connects the shared header ads loader to the home red packet list fragment, so the fragment
 * resets its list when header rows are added.
 */
package com.lordarex.alihb.fragment;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.lordarex.apptask.fragment.HeaderAdsLoader;

/**
 * The header ads of the home red packet list.
 */
class HomeHeaderAdsLoader extends HeaderAdsLoader {

  private final WXAlipayRedpaperListFragment fragment;

  HomeHeaderAdsLoader(WXAlipayRedpaperListFragment fragment, LayoutInflater inflater, ListView listView) {
    super(fragment, inflater, listView);
    this.fragment = fragment;
  }

  /**
   * Each report of added rows resets the home list.
   */
  @Override
  protected void onRowsAdded() {
    fragment.resetList();
  }
}
