package com.lordarex.alihb.activity;

import com.lordarex.apptask.util.DialogUtils;

/**
 * The old VIP shop's success dialog: OK closes the shop.
 */
class VipSuccessListener implements DialogUtils.DialogListener {
  final VipActivity activity;

  VipSuccessListener(VipActivity activity) {
    this.activity = activity;
  }

  @Override
  public String getTitle() {
    return "开通成功";
  }

  @Override
  public String getMessage() {
    return "VIP功能已开启，可以抢VIP红包了";
  }

  @Override
  public void onConfirm() {
    activity.finish();
  }
}
