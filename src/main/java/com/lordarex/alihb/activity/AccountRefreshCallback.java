/*
 * Handles the account sync after a settings-screen login: a loaded account goes into the shared
 * accountManager, may switch VIP features on, and the screen redraws; errors appear as a message
 * and the other callbacks do nothing.
 */
package com.lordarex.alihb.activity;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.AccountHelper;
import com.lordarex.rpaccount.account.response.RPAccount;

/**
 * Keeps the account synced after a login on the settings screen and redraws it.
 */
class AccountRefreshCallback implements AccountHelper.OnAccountListener {

  final SettingActivity activity;

  AccountRefreshCallback(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAccountLoaded(RPAccount account) {
    // A null account changes nothing, not even the screen.
    if (account != null) {
      WXConfigSingleton.getInstance().accountManager.setAccount(account);
      // Any positive getIsVip counts; onVipActivated turns auto grab on only when the user never
      // set it.
      if (account.getIsVip() > 0) {
        WXConfigSingleton.getInstance().onVipActivated();
      }
      activity.refreshAccountInfo();
    }
  }

  @Override
  public void onError(CommResultError error) {
    activity.showMessage(error.toString());
  }

  @Override
  public void onNoAccount() {
  }

  @Override
  public void onLoading(boolean loading) {
  }
}
