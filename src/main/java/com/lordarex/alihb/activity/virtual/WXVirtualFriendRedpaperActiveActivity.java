/*
 * Supplies VirtualFriendRedpaperUnActivedListActivity with the current user's id and nickname,
 * share texts and links, the invite setting and login, all read from WXConfigSingleton. The user
 * getters fall back to fixed values when there is no account manager or no user, so callers get a
 * value before login.
 */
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
  public long getUid() {
    // Returns 0 when either the account manager or its user is missing.
    return WXConfigSingleton.getInstance().accountManager != null
        && WXConfigSingleton.getInstance().accountManager.getUser() != null ?
        WXConfigSingleton.getInstance().accountManager.getUser().getUid() : 0;
  }

  @Override
  public void showSharePopupWindow(View v) {
    // The popup builds its own text, which differs slightly in wording from getShareText, and uses
    // the ordinary share link rather than the invite link.
    ShareHelper.showSharePopup(this, v, "分享" + getString(R.string.app_name), getNickname() + "刚刚偷走了你一个现金红包，赶快去抢回来！！！",
        "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
        getShareLink());
  }

  @Override
  public String getNickname() {
    // Falls back to a fixed text when there is no account manager or no user, so the share texts
    // still get a name.
    return WXConfigSingleton.getInstance().accountManager != null
        && WXConfigSingleton.getInstance().accountManager.getUser() != null ?
        WXConfigSingleton.getInstance().accountManager.getUser().getNickname() : "我";
  }

  @Override
  public boolean isInviteLinkEnabled() {
    // Invite links follow the enableInviteLink config flag.
    return WXConfigSingleton.getInstance().configManager.getOptions().enableInviteLink;
  }

  @Override
  public void requestLogin() {
    if (WXConfigSingleton.getInstance().accountManager != null) {
      // Without an account manager the login request is silently dropped.
      WXConfigSingleton.getInstance().accountManager.login(WXVirtualFriendRedpaperActiveActivity.this,
          new FriendActiveAccountListener(this));
    }
  }

  @Override
  public String getShareText() {
    return getNickname() + "刚刚偷走了你一个现金红包，赶快抢回来！！！";
  }

  @Override
  public String getShareLink() {
    return WXConfigSingleton.getInstance().configManager.getOptions().getShareLink();
  }

  @Override
  public String getInviteShareLink() {
    // Reads a separate link from the same config options as getShareLink.
    return WXConfigSingleton.getInstance().configManager.getOptions().getInviteShareLink();
  }



}
