package com.lordarex.alihb.analytics;

import android.content.DialogInterface;

final class SingleChoiceClickListener implements DialogInterface.OnClickListener {

  final DialogHelper.SingleChoiceCallback callback;

  SingleChoiceClickListener(DialogHelper.SingleChoiceCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Dismisses first, because choosing an item does not close a single-choice dialog. which is
    // the chosen index.
    dialog.dismiss();
    callback.onChoiceSelected(which);
  }
}
