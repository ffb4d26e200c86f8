/*
 * Opens VIP for the logged-in user of AdsActivity. Without a logged-in account it shows a prompt
 * and starts login instead.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.rpaccount.account.util.LoginLauncher;

class VipOpenClickListener implements View.OnClickListener {

  final AdsActivity activity;

  VipOpenClickListener(AdsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (WXConfigSingleton.getInstance().accountManager == null
        || !WXConfigSingleton.getInstance().accountManager.isLoggedIn()) {
      activity.showMessage("请先登录");
      LoginLauncher.startLogin(activity);
      // Returning here means openVip is never called without a logged-in account manager.
      return;
    }

    WXConfigSingleton.getInstance().accountManager.openVip(activity,
        new VipOpenCallback(this));
  }
}
