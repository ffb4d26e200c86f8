/*
 * Lists red packets from the get_redpapers_without_toushi endpoint, with header ads loaded above
 * them, and opens items in WXVirtualAlipayRedpaperDetailActivity. refreshRedpapers is emptied, so
 * the inherited reload runs only through resetList.
 */
package com.lordarex.alihb.fragment;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.lordarex.alihb.activity.virtual.WXVirtualAlipayRedpaperDetailActivity;
import com.lordarex.apptask.fragment.RedpaperListFragment;
import com.lordarex.libmars.activity.BaseActivity;

public class WXNormalAlipayRedpaperListFragment extends RedpaperListFragment {

  @Override
  public void initListView(final ListView lvRedpapers, LayoutInflater inflater) {
    super.initListView(lvRedpapers, inflater);
    loadHeaderAds(lvRedpapers, inflater);
  }

  @Override
  public void refreshRedpapers() {
    
  }

  public void resetList() {
    super.refreshRedpapers();
  }

  public void loadHeaderAds(final ListView lvRedpapers, final LayoutInflater inflater) {
    // The loading view goes up before NormalHeaderAdsLoader starts fetching the shared header-ad
    // endpoint.
    showLoadingView();
    NormalHeaderAdsLoader normalHeaderAdsLoader = new NormalHeaderAdsLoader(this, inflater, lvRedpapers);
    normalHeaderAdsLoader.load("http://api.redpaper.example/redpaper/get_header_ads.do");
  }
  
  @Override
  public Class<? extends BaseActivity> getDetailActivityClass() {
    return WXVirtualAlipayRedpaperDetailActivity.class;
  }

  @Override
  public String getRedpapersUrl() {
    return "http://api.redpaper.example/redpaper/v2/get_redpapers_without_toushi.do";
  }
}
