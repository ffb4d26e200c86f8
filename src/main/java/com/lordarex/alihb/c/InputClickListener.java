/*
 * Positive-button listener for the input dialog that reads the EditText's current text at click
 * time and passes it to the stored callback.
 */
package com.lordarex.alihb.c;

import android.content.DialogInterface;
import android.widget.EditText;

final class InputClickListener implements DialogInterface.OnClickListener {

  private final DialogHelper.InputListener callback;
  private final EditText editText;

  InputClickListener(DialogHelper.InputListener callback, EditText editText) {
    this.callback = callback;
    this.editText = editText;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // A null callback is allowed; the click then reports nothing.
    if (callback != null) {
      callback.onInput(editText.getText().toString());
    }
  }
}
