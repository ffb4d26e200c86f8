package com.lordarex.redpaper.activity;

import android.view.View;

/**
 * Forwards the click to reloadOrders on the activity.
 */
class AccountMoneyClickListener implements View.OnClickListener {

  final AccountMoneyDetailActivity activity;

  AccountMoneyClickListener(AccountMoneyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.reloadOrders();
  }

}
