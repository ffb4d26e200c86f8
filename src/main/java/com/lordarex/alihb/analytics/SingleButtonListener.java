package com.lordarex.alihb.analytics;

import android.content.DialogInterface;

/**
 * Forwards the only button's click to the callback. A null callback throws on click.
 */
final class SingleButtonListener implements DialogInterface.OnClickListener {

  final DialogHelper.ConfirmCallback callback;

  SingleButtonListener(DialogHelper.ConfirmCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    callback.onConfirm();
  }
}
