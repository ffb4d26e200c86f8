/*
 * Configures the inherited coin task screen from WXConfigSingleton. App tasks show when no app
 * task config exists and otherwise follow that config. Pay follows the enableWeixinPay option. The
 * task list is loaded from a fixed audit address in limited mode when enableVIP2 is off, and from
 * the app_tasks_url string otherwise.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.rpaccount.account.fragment.CoinTaskFragment;

public class WXAppTaskFragment extends CoinTaskFragment {

  @Override
  protected boolean showAppTasks() {
    return WXConfigSingleton.getInstance().hasAppTaskConfig() ? WXConfigSingleton.getInstance().isAppTaskEnabled() : true;
  }

  @Override
  protected boolean isWeixinPayEnabled() {
    return WXConfigSingleton.getInstance().configManager.getOptions().enableWeixinPay;
  }

  @Override
  protected String getAppTasksUrl() {
    if (WXConfigSingleton.getInstance().isLimitedMode() && !WXConfigSingleton.getInstance().configManager.getOptions().enableVIP2) {
      return "http://203.0.113.10:8000/alihb/configs/audit/miapptasks.txt";
    } else {
      return getString(R.string.app_tasks_url);
    }
  }
}
