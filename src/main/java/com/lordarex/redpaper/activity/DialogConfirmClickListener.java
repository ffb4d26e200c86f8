/*
 * Handles the confirm button of a dialog. It first runs the activity's confirm handling, then
 * records the confirmation in the shared config singleton, and only after both steps dismisses the
 * dialog fragment.
 */
package com.lordarex.redpaper.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libmars.activity.MartianActivity;

final class DialogConfirmClickListener implements View.OnClickListener {
  final MartianActivity activity;
  final DialogFragment dialog;

  DialogConfirmClickListener(MartianActivity activity, DialogFragment dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    activity.handleDialogConfirm();
    WXConfigSingleton.getInstance().markDialogConfirmed();
    this.dialog.dismiss();
  }
};
