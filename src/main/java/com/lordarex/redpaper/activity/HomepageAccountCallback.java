/*
 * Login result callback for MainActivity. A returned account is stored in the shared account
 * manager, VIP activation runs when getIsVip is positive, and the mine fragment redraws its
 * account view if it exists. The loading, error and finish callbacks do nothing.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.LoginResultHandler;
import com.lordarex.rpaccount.account.response.RPAccount;

class HomepageAccountCallback implements LoginResultHandler.Callback {

  final MainActivity activity;

  HomepageAccountCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoading(boolean loading) {
  }

  @Override
  public void onError(CommResultError error) {
  }

  @Override
  public void onAccount(RPAccount account) {
    if (account != null) {
      WXConfigSingleton.getInstance().accountManager.setAccount(account);
      if (account.getIsVip() > 0) {
        WXConfigSingleton.getInstance().onVipActivated();
      }
      // mineFragment may not be created yet, so the redraw is skipped then.
      if (activity.mineFragment != null) {
        activity.mineFragment.refreshAccountView();
      }
    }
  }

  @Override
  public void onFinish() {
  }

}
