/*
 * Refreshes the account for AdsActivity and shows its coin count. A failed request shows a retry
 * message, and loading changes are ignored.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task.auth.GetRPAccountTask;

class CoinSyncCallback extends GetRPAccountTask {

  final AdsActivity activity;

  CoinSyncCallback(AdsActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    updateCoins((RPAccount) result);
  }

  @Override
  protected void onResultError(CommResultError error) {
    activity.showMessage("同步金币信息失败，请重试");
  }

  @Override
  protected void showLoading(boolean isLoading) {
  }

  public void updateCoins(RPAccount account) {
    // Both checks guard the store: a null account manager or a null account skips it. The coin
    // text below still updates whenever the account is non-null.
    if (WXConfigSingleton.getInstance().accountManager != null && account != null) {
      WXConfigSingleton.getInstance().accountManager.setAccount(account);
    }
    if (account != null) {
      activity.coinsText.setText(String.valueOf(account.getCoins()));
    }
  }
}
