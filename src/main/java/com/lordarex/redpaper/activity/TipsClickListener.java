/*
 * Callback from the tips text switcher that opens the withdraw order list each time the shown
 * index changes, whatever the index is.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alihb.activity.virtual.WithdrawOrderListActivity;
import com.lordarex.rpaccount.account.ui.TipsTextSwitcher;

class TipsClickListener implements
        TipsTextSwitcher.IndexCallback {

  TipsClickListener(MainActivity activity) {
    this.activity = activity;
  }

  final MainActivity activity;

  @Override
  public void onIndexChanged(int idx) {
    activity.openActivity(WithdrawOrderListActivity.class);
  }

}
