/*
 * Handles a share dialog choice by its index. Item 0 shares, through the activity, a text built
 * from the app name and the configured share link. Item 1 shares a fixed string resource through
 * WXConfigSingleton, and any other index does nothing.
 */
package com.lordarex.redpaper.activity;

import android.content.DialogInterface;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;

class MainShareDialogListener implements DialogInterface.OnClickListener {

  final MainActivity activity;

  MainShareDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == 0) {
      activity.shareText("分享" + activity.getString(R.string.app_name),
           "【" + activity.getString(R.string.app_name) + "】每日上千现金红包大派送，抢红包抢到手软，"
              + "每天都像过大年！！！ 猛击下载: "
              + WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
    } else if (which == 1) {
      WXConfigSingleton.getInstance().shareText(activity, activity.getString(R.string.wx_share_content));
    }
  }
}
