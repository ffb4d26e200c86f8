/*
 * Refreshes the account for GrabFreshUserListActivity. A non-null RPAccount from GetRPAccountTask
 * replaces the one held by the AccountManager singleton, while errors and loading changes are
 * ignored.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task.auth.GetRPAccountTask;

class GrabFreshAccountCallback extends GetRPAccountTask {

  final GrabFreshUserListActivity activity;

  GrabFreshAccountCallback(GrabFreshUserListActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    onAccountReceived((RPAccount) result);
  }

  @Override
  protected void onResultError(CommResultError error) {

  }

  @Override
  protected void showLoading(boolean show) {

  }

  /**
   * A null account leaves the stored account untouched rather than clearing it.
   */
  public void onAccountReceived(RPAccount account) {
    if (account != null) {
      AccountManager am = AccountManager.getInstance();
      am.setAccount(account);
    }
  }
}
