/*
 * Builds two kinds of dialog: a text-entry dialog prefilled with a given string, and a
 * single-choice list. The input dialog inflates a layout holding an EditText. It adds a do-nothing
 * negative button and a positive button that hands the typed text to an InputListener, then shows
 * the dialog and focuses the field.
 */
package com.lordarex.alihb.c;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lordarex.alihb.R;
import com.lordarex.dialog.AlertDialogs;

public class DialogHelper {

  public interface InputListener {
    public void onInput(String content);
  }

  public static void showInputDialog(FragmentActivity activity, String dialogTitle, String actionText, InputListener callback) {
    View dialogContent = LayoutInflater.from(activity).inflate(R.layout.dialog_edittext, null);
    final EditText editText = (EditText) dialogContent.findViewById(R.id.et_dialog_content);
    editText.setText(actionText);
    // actionText must not be null, because its length sets the cursor at the end of the prefilled
    // text; for example "abc" puts the cursor at 3.
    editText.setSelection(actionText.length());
    AlertDialogs.builder(activity).setTitle(dialogTitle).setView(dialogContent).setNegativeButton(new NoOpClickListener()).setPositiveButton(new InputClickListener(callback, editText)).show();
    editText.requestFocus();
  }

  /**
   * selected is the index checked at first, and the listener receives the index that is tapped.
   */
  public static void showSingleChoiceDialog(FragmentActivity activity, String title, String[] items, int selected,
                       DialogInterface.OnClickListener listener) {
    AlertDialogs.builder(activity).setTitle(title).setSingleChoiceItems(items, selected, listener).show();
  }
}
