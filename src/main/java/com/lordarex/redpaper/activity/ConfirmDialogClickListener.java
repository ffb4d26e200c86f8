/*
 * Handles the confirm button of a logout dialog: it tells the activity first, then logs out
 * through the shared account manager, then dismisses the dialog.
 */
package com.lordarex.redpaper.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libmars.activity.MartianActivity;

final class ConfirmDialogClickListener implements View.OnClickListener {

  final MartianActivity activity;
  final DialogFragment fragment;

  ConfirmDialogClickListener(MartianActivity activity, DialogFragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    activity.onLogoutConfirmed();
    // accountManager is used without a null check, so it must be set before this click.
    WXConfigSingleton.getInstance().accountManager.logout();
    fragment.dismiss();
  }
}
