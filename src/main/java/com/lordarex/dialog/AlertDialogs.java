/*
 * Offers a chained builder that fills the fields of one MartianDialog and then shows it as a
 * fragment. MartianDialog reads those fields only when its dialog is created, so a setter called
 * after that has no effect on the open dialog. AlertDialogs itself adds nothing to MartianDialog
 * beyond the static builder() entry point.
 */
package com.lordarex.dialog;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Builds a {@link MartianDialog} and shows it through the activity's support FragmentManager:
 * {@code AlertDialogs.builder(activity).setTitle(..).setMessage(..).setPositiveButton(..).show()}.
 */
public class AlertDialogs extends MartianDialog {

  public static Builder builder(FragmentActivity activity) {
    return new Builder(activity);
  }

  public static class Builder {
    private final FragmentActivity activity;
    /**
     * One dialog per builder; each setter writes straight into its package-private fields and
     * returns the builder for chaining.
     */
    private final MartianDialog dialog = new MartianDialog();

    Builder(FragmentActivity activity) {
      this.activity = activity;
    }

    public Builder setTitle(CharSequence title) {
      dialog.title = title;
      return this;
    }

    public Builder setMessage(CharSequence message) {
      dialog.message = message;
      return this;
    }

    public Builder setView(View view) {
      dialog.view = view;
      return this;
    }

    public Builder setItems(String[] items, DialogInterface.OnClickListener listener) {
      dialog.items = items;
      dialog.itemsListener = listener;
      return this;
    }

    /**
     * Sets the single-choice flag and checked index, then reuses setItems for the array and
     * listener; checkedItem -1 leaves no row checked.
     */
    public Builder setSingleChoiceItems(String[] items, int checkedItem,
        DialogInterface.OnClickListener listener) {
      dialog.singleChoice = true;
      dialog.checkedItem = checkedItem;
      return setItems(items, listener);
    }

    /** Adds the OK button. */
    public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
      // A null listener means no OK button, since MartianDialog adds the button only when its
      // listener is set.
      dialog.positiveListener = listener;
      return this;
    }

    /** Adds the Cancel button. */
    public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
      dialog.negativeListener = listener;
      return this;
    }

    public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
      dialog.cancelListener = listener;
      return this;
    }

    public MartianDialog show() {
      // Commits the fragment through the support FragmentManager under the tag martian_dialog and
      // returns it so the caller can dismiss it later.
      dialog.show(activity.getSupportFragmentManager(), "martian_dialog");
      return dialog;
    }
  }
}
