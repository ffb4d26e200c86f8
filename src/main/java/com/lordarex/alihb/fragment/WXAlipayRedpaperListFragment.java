/*
 * Shows the base red-packet list with a header-ad block loaded from a remote endpoint, and opens
 * items in WXAlipayRedpaperDetailActivity. The inherited refresh is turned into a no-op, so the
 * base list reload runs only when resetList is called.
 */
package com.lordarex.alihb.fragment;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.lordarex.alihb.activity.WXAlipayRedpaperDetailActivity;
import com.lordarex.apptask.fragment.RedpaperListFragment;
import com.lordarex.libmars.activity.BaseActivity;

public class WXAlipayRedpaperListFragment extends RedpaperListFragment {

  @Override
  public void initListView(final ListView lvRedpapers, LayoutInflater inflater) {
    super.initListView(lvRedpapers, inflater);
    loadHeaderAds(lvRedpapers, inflater);
  }

  @Override
  public void refreshRedpapers() {
    
  }

  /**
   * Runs the base class refresh that the empty override above suppresses; within this class it is
   * the only path to the inherited reload.
   */
  public void resetList() {
    super.refreshRedpapers();
  }


  public void loadHeaderAds(final ListView lvRedpapers, final LayoutInflater inflater) {
    showLoadingView();
    HomeHeaderAdsLoader homeHeaderAdsLoader = new HomeHeaderAdsLoader(this, inflater, lvRedpapers);
    homeHeaderAdsLoader.load("http://api.redpaper.example/redpaper/get_header_ads.do");
  }

  @Override
  public Class<? extends BaseActivity> getDetailActivityClass() {
    return WXAlipayRedpaperDetailActivity.class;
  }

}
