package com.lordarex.alihb.activity.virtual;

import android.os.Bundle;
import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.rpaccount.account.activity.VirtualFriendRedpaperUnActivedListActivity;

public class WXVirtualFriendRedpaperActiveActivity extends VirtualFriendRedpaperUnActivedListActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public long getUserId() {
    // Falls back to uid 0 when there is no auth manager or no signed-in user.
    return WXConfigSingleton.getInstance().authManager != null
        && WXConfigSingleton.getInstance().authManager.getUser() != null ?
        WXConfigSingleton.getInstance().authManager.getUser().getUid() : 0;
  }

  @Override
  public void showSharePopupWindow(View v) {
    ShareHelper.showSharePopup(this, v, "分享" + getString(R.string.app_name), getNickname() + "刚刚偷走了你一个现金红包，赶快去抢回来！！！",
        "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
        getShareLink());
  }

  @Override
  public String getNickname() {
    // Falls back to "我" with no signed-in user, so the share texts still read as a sentence.
    return WXConfigSingleton.getInstance().authManager != null
        && WXConfigSingleton.getInstance().authManager.getUser() != null ?
        WXConfigSingleton.getInstance().authManager.getUser().getNickname() : "我";
  }

  @Override
  public boolean isInviteLinkEnabled() {
    // Invite links follow the enableInviteLink1 config flag.
    return WXConfigSingleton.getInstance().configManager.getConfig().enableInviteLink1;
  }

  @Override
  public void requestLogin() {
    // Login is skipped silently when no auth manager is set.
    if (WXConfigSingleton.getInstance().authManager != null) {
      WXConfigSingleton.getInstance().authManager.login(WXVirtualFriendRedpaperActiveActivity.this,
          new FriendActiveAccountListener(this));
    }
  }

  @Override
  public String getShareText() {
    return getNickname() + "刚刚偷走了你一个现金红包，赶快抢回来！！！";
  }

  @Override
  public String getShareLink() {
    return WXConfigSingleton.getInstance().configManager.getConfig().getShareLink();
  }

  @Override
  public String getInviteShareLink() {
    return WXConfigSingleton.getInstance().configManager.getConfig().getInviteShareLink();
  }



}
