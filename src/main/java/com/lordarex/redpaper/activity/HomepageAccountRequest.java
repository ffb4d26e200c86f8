/*
 * Fetches the account for MainActivity, stores it in the shared account manager and redraws the
 * income text. When the account's fresh red paper flag is 1, it also loads user info. The loading
 * and error callbacks are empty.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.task.auth.GetRPAccountTask;
import com.lordarex.rpaccount.account.response.RPAccount;

class HomepageAccountRequest extends GetRPAccountTask {

  final MainActivity activity;

  HomepageAccountRequest(
      MainActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  protected void showLoading(boolean loading) { 
  }

  @Override
  public void onDataReceived(Object result) {
    RPAccount account = (RPAccount) result;
    refreshAccount(account);
  }
  
  @Override
  protected void onResultError(CommResultError error) {
  }

  public void refreshAccount(RPAccount account) {
    if (account != null) {
      // The account is stored before refreshIncomeText so the redraw shows it.
      WXConfigSingleton.getInstance().accountManager.setAccount(account);
      activity.refreshIncomeText();
      // Only exactly 1 triggers loadUserInfo; 0 or any other value skips it.
      if (account.getFresh_redpaper() == 1) {
        activity.loadUserInfo();
      }
    }
  }
}
