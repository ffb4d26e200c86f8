package com.lordarex.alihb.analytics;

import android.content.DialogInterface;

/**
 * Forwards the negative click to the callback. A null callback throws on click.
 */
final class NegativeClickListener implements DialogInterface.OnClickListener {

  final DialogHelper.NegativeCallback callback;

  NegativeClickListener(DialogHelper.NegativeCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    callback.onNegative();
  }
}
