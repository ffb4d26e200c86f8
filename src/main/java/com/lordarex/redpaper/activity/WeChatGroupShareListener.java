/*
 * Click handler for group sharing. It shares the app's group-share text through the config
 * singleton, logs the share to analytics, records an event under a fixed key and then dismisses
 * the dialog.
 */
package com.lordarex.redpaper.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.analytics.EventTracker;
import com.lordarex.libmars.activity.MartianActivity;

public final class WeChatGroupShareListener implements View.OnClickListener {
  final MartianActivity activity;
  final DialogFragment dialog;

  public WeChatGroupShareListener(MartianActivity activity, DialogFragment dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    WXConfigSingleton.getInstance().shareText(activity, activity.getString(R.string.wx_share_content));
    EventTracker.logShare(activity, "微信红包群");
    WXConfigSingleton.getInstance().recordEvent("redpaper_group_share");
    // The dialog is dismissed only after the share call and both logging calls have returned.
    this.dialog.dismiss();
  }
}
