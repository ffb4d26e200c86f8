/*
 * Handles the account result for the guess red-packet detail screen. A non-null account is stored
 * in the WXConfigSingleton account manager, and a getIsVip value above zero triggers
 * onVipActivated. The other callbacks are empty.
 */
package com.lordarex.alihb.activity.virtual;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPAccount;

class GuessAccountListener implements AccountManager.AccountCallback {
  final WXVirtualGuessRedpaperDetailActivity activity;
  
  GuessAccountListener(WXVirtualGuessRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoading(boolean isLoading) {

  }

  @Override
  public void onResultError(CommResultError error) {

  }

  @Override
  public void onStart() {

  }

  @Override
  public void onSuccess(RPAccount account) {
    // For a null account neither step runs; the previously stored account stays.
    if (account != null) {
      WXConfigSingleton.getInstance().accountManager.setAccount(account);
      if (account.getIsVip() > 0) {
        WXConfigSingleton.getInstance().onVipActivated();
      }
    }
  }

}
