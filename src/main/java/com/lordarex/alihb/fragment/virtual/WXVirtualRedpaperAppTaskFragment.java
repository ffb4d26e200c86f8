/*
 * Sets up the inherited redpaper app-task fragment from WXConfigSingleton flags: whether app tasks
 * and ads show, which detail activity opens, and which apps config URL is read.
 */
package com.lordarex.alihb.fragment.virtual;

import com.lordarex.alihb.activity.virtual.WXVirtualAlipayRedpaperDetailActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.fragment.RedpaperAppTaskFragment;

public class WXVirtualRedpaperAppTaskFragment extends RedpaperAppTaskFragment {

  @Override
  public boolean showAppTasks() {
    return !WXConfigSingleton.getInstance().hideAppTasks();
  }

  @Override
  public boolean showAds() {
    return !WXConfigSingleton.getInstance().isAdsHidden();
  }

  @Override
  public Class<? extends MartianActivity> getDetailActivityClass() {
    return WXVirtualAlipayRedpaperDetailActivity.class;
  }

  @Override
  public void loadData() {

  }

  @Override
  protected String getAppsConfigUrl() {
    // This is the same two-flag check as in the list fragments; only limited mode without the
    // limit lifted selects the alternate config file.
    if (WXConfigSingleton.getInstance().isLimitedMode() && !WXConfigSingleton.getInstance().isLimitLifted()) {
      return "http://203.0.113.10:8000/alihb/configs/rpapps_null.txt";
    } else {
      return "http://203.0.113.10:8000/alihb/configs/rpapps.txt";
    }
  }

  @Override
  public Integer getVirtualRedpaperType() {
    // Returned boxed as an Integer here, whereas the list fragments return an int.
    return 3;
  }

}
