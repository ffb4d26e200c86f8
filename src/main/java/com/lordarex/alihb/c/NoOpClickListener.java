/*
 * Button listener that does nothing, used as the input dialog's negative button.
 */
package com.lordarex.alihb.c;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
