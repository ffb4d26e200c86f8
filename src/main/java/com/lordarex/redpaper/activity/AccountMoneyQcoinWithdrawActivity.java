/*
 * Applies the force-share hand-off to the inherited Q-coin withdraw screen: doWithdraw opens the
 * force-share screen with a millisecond-time withdraw id and the requested amount.
 */
package com.lordarex.redpaper.activity;

import android.os.Bundle;

import com.lordarex.alihb.activity.virtual.WithdrawForceShareActivity;
import com.lordarex.rpaccount.account.activity.QCoinWithdrawActivity;

public class AccountMoneyQcoinWithdrawActivity extends QCoinWithdrawActivity {

  @Override
  protected void onCreate(Bundle savedIntanceState) {
    super.onCreate(savedIntanceState);
  }

  @Override
  public void doWithdraw(int money) {
    // Uses the same id scheme as the fare-withdraw screen, so ids from both screens share one
    // clock-based space.
    long withdrawId = System.currentTimeMillis();
    Bundle bParams = new Bundle();
    bParams.putLong("INTENT_WITHDRAW_FORCE_SHARE", withdrawId);
    bParams.putInt("INTENT_WITHDRAW_SHARE_MONEY", money);
    openActivity(WithdrawForceShareActivity.class, bParams);
  }
}
