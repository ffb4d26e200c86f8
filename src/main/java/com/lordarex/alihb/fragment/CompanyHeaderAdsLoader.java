package com.lordarex.alihb.fragment;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.lordarex.apptask.fragment.HeaderAdsLoader;

/**
 * The header ads of the company red packet list, from a config file.
 */
class CompanyHeaderAdsLoader extends HeaderAdsLoader {

  private final WXCompanyRedpaperListFragment fragment;

  CompanyHeaderAdsLoader(WXCompanyRedpaperListFragment fragment, LayoutInflater inflater, ListView listView) {
    super(fragment, inflater, listView);
    this.fragment = fragment;
  }

  @Override
  protected void onRowsAdded() {
    fragment.resetList();
  }
}
