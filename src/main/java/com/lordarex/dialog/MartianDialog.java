/*
 * Holds the dialog's content in plain fields and turns them into a platform AlertDialog when the
 * fragment asks for its dialog. A cancel of the dialog reaches the optional cancel listener after
 * DialogFragment's own handling.
 */
package com.lordarex.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * A dialog shown as a support DialogFragment: title, message or custom view, a list of items
 * (plain or single choice) and OK/Cancel buttons, as set through {@link AlertDialogs.Builder}.
 */
public class MartianDialog extends DialogFragment {

  /**
   * Package-private so AlertDialogs.Builder in the same package can fill them; a null title,
   * message or view is passed on as it is.
   */
  CharSequence title;
  CharSequence message;
  View view;
  String[] items;
  int checkedItem = -1;
  boolean singleChoice;
  DialogInterface.OnClickListener itemsListener;
  DialogInterface.OnClickListener positiveListener;
  DialogInterface.OnClickListener negativeListener;
  DialogInterface.OnCancelListener cancelListener;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
        .setTitle(title)
        .setMessage(message)
        .setView(view);
    // Single choice takes precedence over a plain list; with neither set, no list is added.
    if (singleChoice) {
      builder.setSingleChoiceItems(items, checkedItem, itemsListener);
    } else if (items != null) {
      builder.setItems(items, itemsListener);
    }
    // Each button is added only when its listener is set, labelled with the platform's OK and
    // Cancel strings.
    if (positiveListener != null) {
      builder.setPositiveButton(android.R.string.ok, positiveListener);
    }
    if (negativeListener != null) {
      builder.setNegativeButton(android.R.string.cancel, negativeListener);
    }
    return builder.create();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // DialogFragment handles the cancel first, then the caller is told.
    super.onCancel(dialog);
    if (cancelListener != null) {
      cancelListener.onCancel(dialog);
    }
  }
}
