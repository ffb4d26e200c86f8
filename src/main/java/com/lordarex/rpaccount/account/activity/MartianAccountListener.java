/*
 * Receives the account for MartianAlipayWithdrawActivity. A non-null MartianRPAccount is saved
 * through AccountManager and its money is copied to myMoney. The balance is redrawn either way,
 * and errors are ignored.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.util.AccountHelper;
import com.lordarex.rpauth.response.MartianRPAccount;

class MartianAccountListener implements AccountHelper.OnAccountReceivedListener {

  final MartianAlipayWithdrawActivity activity;

  MartianAccountListener(MartianAlipayWithdrawActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAccountReceived(MartianRPAccount account) {
    if (account != null) {
      AccountManager am = AccountManager.getInstance();
      if (am != null) {
        am.saveMartianAccount(account);
      }
      activity.myMoney = account.getMoney();
    }
    // This also runs for a null account, which redraws the earlier myMoney.
    activity.showMyMoney();
  }

  @Override
  public void onResultError(CommResultError error) {

  }
}
