/*
 * Gives the too-few-coins dialog its title and message, and on confirm opens AdsActivity from the
 * VIP screen.
 */
package com.lordarex.alihb.activity;

import com.lordarex.apptask.util.DialogUtils;
import com.lordarex.redpaper.activity.AdsActivity;

/**
 * The old VIP shop's too-few-coins dialog: OK goes to earning coins.
 */
class VipFailedListener implements DialogUtils.DialogListener {
  /**
   * The screen that shows the dialog and opens the next one.
   */
  final VipActivity activity;

  VipFailedListener(VipActivity activity) {
    this.activity = activity;
  }

  @Override
  public String getTitle() {
    return "金币不足";
  }

  @Override
  public String getMessage() {
    return "金币不足，去赚点金币吧~";
  }

  @Override
  public void onConfirm() {
    activity.openActivity(AdsActivity.class);
  }
}
