package com.lordarex.rpaccount.account.request.auth;

/**
 * Grabs the new-user red packet (once per user).
 */
public class GrabFreshRedpaperParams extends RPAuthParams {

  @Override
  public String getAuthMethod() {
    return "/grab_fresh_redpaper.do";
  }
}
