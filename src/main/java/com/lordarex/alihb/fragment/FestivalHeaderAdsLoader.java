/*
 * Connects the shared header ads loader to the festival list fragment, keeping a typed reference
 * so that added header rows can make that fragment reset its list.
 */
package com.lordarex.alihb.fragment;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.lordarex.apptask.fragment.HeaderAdsLoader;

/**
 * The header ads of the festival red packet list.
 */
class FestivalHeaderAdsLoader extends HeaderAdsLoader {

  private final WXFestivalRedpaperListFragment fragment;

  FestivalHeaderAdsLoader(WXFestivalRedpaperListFragment fragment, LayoutInflater inflater, ListView listView) {
    super(fragment, inflater, listView);
    this.fragment = fragment;
  }

  /**
   * Each time rows are reported added, the festival list is reset.
   */
  @Override
  protected void onRowsAdded() {
    fragment.resetList();
  }
}
