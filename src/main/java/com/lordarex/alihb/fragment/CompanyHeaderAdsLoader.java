package com.lordarex.alihb.fragment;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libcomm.utils.JsonUtils;

/**
 * The header ads of the company red packet list, from a config file (plain JSON).
 */
class CompanyHeaderAdsLoader extends HeaderAdsLoader {

  private final WXCompanyRedpaperListFragment fragment;

  CompanyHeaderAdsLoader(WXCompanyRedpaperListFragment fragment, LayoutInflater inflater, ListView listView) {
    super(fragment, inflater, listView);
    this.fragment = fragment;
  }

  @Override
  protected Object parse(String content) {
    return JsonUtils.getInstance().fromJson(content, AppTaskList.class);
  }

  @Override
  protected void loadRedpapers() {
    fragment.resetList();
  }
}
