/*
 * Handles the result of an invite share. Success posts a success dialog on the tips switcher and
 * tracks a shared event labelled qzone_invite; cancel shows a toast, and failure shows a toast
 * with the error code text.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.apptask.utils.AppTaskTracker;
import com.lordarex.apptask.util.ShareHelper;

class QQInviteShareListener implements ShareHelper.ShareCallback {
  final FriendRedpaperFragment owner;
  QQInviteShareListener(FriendRedpaperFragment f) { owner = f; }
  @Override
  public void onShared() {
    owner.postSuccessDialog(owner.getMartianActivity(), owner.tipsSwitcher, "邀请成功", "等待好友激活", false);
    AppTaskTracker.trackEvent(
        owner.getMartianActivity(), "shared", "qzone_invite");
  }

  @Override
  public void onShareCancel() {
    owner.showMessage("邀请取消");
  }

  @Override
  public void onShareFailed(int code, String errorCode) {
    owner.showMessage("邀请失败：" + errorCode.toString());
  }
}
