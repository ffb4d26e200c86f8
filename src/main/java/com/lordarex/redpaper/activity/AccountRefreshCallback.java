/*
 * Fetches the account for AccountMoneyDetailActivity and, when an account arrives, pushes it into
 * the shared account manager and the activity's balance text. Request errors and loading changes
 * are ignored, so a failed refresh leaves the screen as it was.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task.auth.GetRPAccountTask;

class AccountRefreshCallback extends GetRPAccountTask {

  final AccountMoneyDetailActivity activity;

  AccountRefreshCallback(AccountMoneyDetailActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    // The received object is cast to RPAccount and handed to updateAccount, which also handles a
    // null result.
    updateAccount((RPAccount) result);
  }

  @Override
  protected void onResultError(CommResultError error) {

  }

  @Override
  protected void showLoading(boolean isLoading) {

  }

  /**
   * A null account changes nothing. Otherwise the account is saved, assigned to account, and
   * then updateMoneyText runs.
   */
  public void updateAccount(RPAccount account) {
    if (account != null) {
      WXConfigSingleton.getInstance().accountManager.setAccount(account);
      this.activity.account = account;
      this.activity.updateMoneyText();
    }
  }

}
