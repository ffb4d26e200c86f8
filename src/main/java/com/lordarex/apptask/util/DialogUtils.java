/*
 * Builds an AlertDialogs dialog whose title and message are taken from a DialogListener once, at
 * show time.
 */
package com.lordarex.apptask.util;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.lordarex.dialog.AlertDialogs;

/**
 * Shows a message dialog whose text and OK action come from a listener.
 */
public class DialogUtils {

  /**
   * The caller supplies the dialog's texts and the action for the positive button.
   */
  public interface DialogListener {
    String getTitle();

    String getMessage();

    void onConfirm();
  }

  public static void show(FragmentActivity activity, final DialogListener listener) {
    AlertDialogs.builder(activity)
        .setTitle(listener.getTitle())
        .setMessage(listener.getMessage())
        .setPositiveButton(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Runs only when the positive button is pressed; any other way of closing the dialog
            // calls nothing.
            listener.onConfirm();
          }
        })
        .show();
  }
}
