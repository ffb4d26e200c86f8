package com.lordarex.alihb.analytics;

import android.content.DialogInterface;

/**
 * Forwards the neutral click to the callback. A null callback throws on click.
 */
final class NeutralClickListener implements DialogInterface.OnClickListener {

  final DialogHelper.NeutralCallback callback;

  NeutralClickListener(DialogHelper.NeutralCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    callback.onNeutral();
  }
}
