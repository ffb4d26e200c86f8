/*
 * Handles QQ share results on the Alipay detail screen. The first success marks the screen as
 * shared, shows a message, runs onGrabClick with the start view found in the host activity and
 * records a "qqcircle" tracking event. Cancel and error only show a message.
 */
package com.lordarex.alihb.activity.virtual;

import android.app.Activity;

import com.lordarex.alihb.R;
import com.lordarex.apptask.utils.AppTaskTracker;
import com.lordarex.libqq.QQAPIInstance;

class QQShareListener implements QQAPIInstance.QQShareReceiver {
  final WXVirtualAlipayRedpaperDetailActivity activity;
  final Activity hostActivity;

  QQShareListener(WXVirtualAlipayRedpaperDetailActivity activity, Activity hostActivity) {
    this.activity = activity;
    this.hostActivity = hostActivity;
  }

  @Override
  public void onShareSuccessed(String state) {
    // The shared flag makes any later success callback do nothing, so the grab runs once.
    if (!activity.shared) {
      activity.shared = true;
      activity.showMessage("分享成功！");
      activity.onGrabClick(hostActivity.findViewById(R.id.tv_start));
      AppTaskTracker.trackEvent(hostActivity, "shared", "qqcircle");
    }
  }

  @Override
  public void onCancelled() {
    activity.showMessage("分享取消！成功分享才能抢红包哦");
  }

  @Override
  public void onShareError(int errorCode, String state) {
    activity.showMessage("分享失败！成功分享才能抢红包哦");
  }

}
