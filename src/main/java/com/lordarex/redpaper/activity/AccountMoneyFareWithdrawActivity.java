/*
 * Handles the two withdrawal actions of the inherited fare-withdraw screen. Choosing Q-coins opens
 * a dedicated Q-coin screen and waits for its result, while any other withdrawal opens the
 * force-share screen with a withdraw id and the amount.
 */
package com.lordarex.redpaper.activity;

import android.os.Bundle;

import com.lordarex.alihb.activity.virtual.WithdrawForceShareActivity;
import com.lordarex.rpaccount.account.activity.FareWithdrawwithTSBActivity;

public class AccountMoneyFareWithdrawActivity extends FareWithdrawwithTSBActivity {

  @Override
  protected void onCreate(Bundle savedIntanceState) {
    super.onCreate(savedIntanceState);
  }

  @Override
  public void onQcoinWithdrawClick(int money) {
    Bundle bParams = new Bundle();
    bParams.putInt("MY_MONEY", money);
    // Request code 20001 identifies this result when it comes back, and MY_MONEY carries the
    // chosen amount to the Q-coin screen.
    openActivityForResult(AccountMoneyQcoinWithdrawActivity.class, bParams, 20001);
  }

  @Override
  public void doWithdraw(int money) {
    // The withdraw id is the current epoch milliseconds, so two withdrawals started in the same
    // millisecond get the same id.
    long withdrawId = System.currentTimeMillis();
    Bundle bParams = new Bundle();
    bParams.putLong("INTENT_WITHDRAW_FORCE_SHARE", withdrawId);
    bParams.putInt("INTENT_WITHDRAW_SHARE_MONEY", money);
    openActivity(WithdrawForceShareActivity.class, bParams);
  }
}
