/*
 * Share button of a dialog. It shares a fixed string resource through WXConfigSingleton, calls
 * onShareResult(true) right after starting the share, then dismisses the dialog.
 */
package com.lordarex.redpaper.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libmars.activity.MartianActivity;

final class ShareDialogClickListener implements View.OnClickListener {

  final MartianActivity activity;
  final DialogFragment fragment;

  ShareDialogClickListener(MartianActivity activity, DialogFragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    WXConfigSingleton.getInstance().shareText(activity,
        activity.getResources().getString(R.string.wx_share_content2));
    // true is passed at once, without waiting for the share's outcome.
    WXConfigSingleton.getInstance().onShareResult(true);
    fragment.dismiss();
  }
}
