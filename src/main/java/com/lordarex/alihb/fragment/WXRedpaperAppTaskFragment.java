/*
 * Configures the inherited app-task screen from WXConfigSingleton. Each visibility check reads the
 * singleton on every call and negates its hide flag, so tasks show when hideAppTasks() is false
 * and rewards show when isAdsHidden() is false. The app list comes from a fixed config URL, and
 * the load callback does nothing.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.alihb.activity.WXAlipayRedpaperDetailActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.BaseDetailActivity;
import com.lordarex.apptask.fragment.AppTaskFragment;

public class WXRedpaperAppTaskFragment extends AppTaskFragment {

  @Override
  public boolean isAppTasksVisible() {
    return !WXConfigSingleton.getInstance().hideAppTasks();
  }

  @Override
  public boolean isRewardsVisible() {
    return !WXConfigSingleton.getInstance().isAdsHidden();
  }

  @Override
  protected String getAppsConfigUrl() {
    return "http://203.0.113.10:8000/alihb/configs/rpapps.txt";
  }

  @Override
  public Class<? extends BaseDetailActivity> getTaskDetailActivityClass() {
    return WXAlipayRedpaperDetailActivity.class;
  }

  @Override
  public void onAppTasksLoaded() {
    
  }

}
