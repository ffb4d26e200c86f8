/*
 * Handles Weixin moments share results on the Alipay detail screen. The first success marks the
 * screen shared, shows a message, runs onGrabClick with the start view and records a
 * "weixincircle" tracking event. Error and cancel only show a message; start does nothing.
 */
package com.lordarex.alihb.activity.virtual;

import android.app.Activity;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.alihb.R;
import com.lordarex.apptask.utils.AppTaskTracker;

class WeixinCircleShareListener implements WeixinShareManager.WeixinShareListener {
  final WXVirtualAlipayRedpaperDetailActivity activity;
  final Activity hostActivity;

  WeixinCircleShareListener(WXVirtualAlipayRedpaperDetailActivity activity, Activity hostActivity) {
    this.activity = activity;
    this.hostActivity = hostActivity;
  }

  @Override
  public void onShareStart() {

  }

  @Override
  public void onShareError(String error) {
    activity.showMessage("分享失败！成功分享才能抢红包哦");
  }

  @Override
  public void onShareCancelled() {
    activity.showMessage("分享取消！成功分享才能抢红包哦");
  }

  @Override
  public void onShareSuccess() {
    // Checking shared first keeps the grab from running again if success is reported a second
    // time.
    if (!activity.shared) {
      activity.shared = true;
      activity.showMessage("分享成功！");
      activity.onGrabClick(hostActivity.findViewById(R.id.tv_start));
      AppTaskTracker.trackEvent(hostActivity, "shared", "weixincircle");
    }
  }

}
