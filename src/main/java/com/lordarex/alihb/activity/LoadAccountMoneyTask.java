/*
 * Fetches the account through GetRPAccountTask, stores it in the shared accountManager and has the
 * settings screen redraw its balance and VIP mark.
 */
package com.lordarex.alihb.activity;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task.auth.GetRPAccountTask;

/**
 * Loads the account for the settings screen's balance and VIP mark.
 */
class LoadAccountMoneyTask extends GetRPAccountTask {

  final SettingActivity activity;

  LoadAccountMoneyTask(SettingActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object data) {
    // The data is cast to RPAccount without a check, and it is stored before the screen is asked
    // to redraw.
    WXConfigSingleton.getInstance().accountManager.setAccount((RPAccount) data);
    activity.refreshAccountInfo();
  }
}
