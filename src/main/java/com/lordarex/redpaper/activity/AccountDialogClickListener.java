package com.lordarex.redpaper.activity;

import android.content.DialogInterface;

/**
 * Any dialog button saves the changes; the button index is ignored.
 */
class AccountDialogClickListener implements DialogInterface.OnClickListener {

  final AccountDetailActivity activity;

  AccountDialogClickListener(AccountDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.saveAccountInfo();
  }
}
