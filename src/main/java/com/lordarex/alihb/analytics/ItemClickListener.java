package com.lordarex.alihb.analytics;

import android.content.DialogInterface;

final class ItemClickListener implements DialogInterface.OnClickListener {

  final DialogHelper.ItemsCallback callback;

  ItemClickListener(DialogHelper.ItemsCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Dismisses before reporting which, the index of the tapped item.
    dialog.dismiss();
    callback.onItemSelected(which);
  }
}
