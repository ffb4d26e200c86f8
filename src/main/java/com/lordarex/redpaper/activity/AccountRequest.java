/*
 * Fetches the account through GetRPAccountTask and, on success, stores it in the shared
 * WXConfigSingleton account manager, then asks the owning AccountActivity to redraw its account
 * info. Loading and error callbacks are empty, so a failed request changes nothing on screen.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.task.auth.GetRPAccountTask;
import com.lordarex.rpaccount.account.response.RPAccount;

class AccountRequest extends GetRPAccountTask {

  final AccountActivity activity;

  AccountRequest(
      AccountActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }
  
  @Override
  protected void showLoading(boolean loading) { 
  }
  
  @Override
  protected void onResultError(CommResultError error) {
  }

  @Override
  public void onDataReceived(Object result) {
    RPAccount account = (RPAccount) result;
    saveAccount(account);
  }

  public void saveAccount(RPAccount account) {
    if (account != null) {
      // With no account manager the account is not stored, but refreshAccountInfo still runs.
      if (WXConfigSingleton.getInstance().accountManager != null) {
        WXConfigSingleton.getInstance().accountManager.setAccount(account);
      }
      activity.refreshAccountInfo();
    }
  }
}
