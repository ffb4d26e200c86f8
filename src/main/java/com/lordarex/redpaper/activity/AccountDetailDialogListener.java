package com.lordarex.redpaper.activity;

import android.content.DialogInterface;

/**
 * Any dialog button drops the changes and leaves; the button index is ignored.
 */
class AccountDetailDialogListener implements DialogInterface.OnClickListener {

  final AccountDetailActivity activity;

  AccountDetailDialogListener(AccountDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.modified = false;
    activity.finish();
  }

}
