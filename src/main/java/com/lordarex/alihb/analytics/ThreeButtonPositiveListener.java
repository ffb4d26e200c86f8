package com.lordarex.alihb.analytics;

import android.content.DialogInterface;

/**
 * Forwards the positive click to the callback. A null callback throws on click.
 */
final class ThreeButtonPositiveListener implements DialogInterface.OnClickListener {

  final DialogHelper.ConfirmCallback callback;

  ThreeButtonPositiveListener(DialogHelper.ConfirmCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    callback.onConfirm();
  }
}
