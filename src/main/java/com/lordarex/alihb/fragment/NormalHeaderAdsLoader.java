package com.lordarex.alihb.fragment;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.lordarex.apptask.fragment.HeaderAdsLoader;

/**
 * The header ads of the red packet list without the VIP see-through ones.
 */
class NormalHeaderAdsLoader extends HeaderAdsLoader {

  private final WXNormalAlipayRedpaperListFragment fragment;

  NormalHeaderAdsLoader(WXNormalAlipayRedpaperListFragment fragment, LayoutInflater inflater, ListView listView) {
    super(fragment, inflater, listView);
    this.fragment = fragment;
  }

  @Override
  protected void onRowsAdded() {
    fragment.resetList();
  }
}
