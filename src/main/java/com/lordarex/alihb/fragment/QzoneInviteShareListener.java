package com.lordarex.alihb.fragment;

import com.lordarex.apptask.utils.AppTaskTracker;
import com.lordarex.apptask.util.ShareHelper;

/**
 * Same behavior as QQInviteShareListener: success shows a dialog and tracks
 * "shared"/"qzone_invite", cancel and failure show a toast.
 */
class QzoneInviteShareListener implements ShareHelper.ShareCallback {
  final FriendRedpaperFragment owner;
  QzoneInviteShareListener(FriendRedpaperFragment f) { owner = f; }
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
    // The failure toast shows the returned error code.
    owner.showMessage("邀请失败：" + errorCode.toString());
  }
}
