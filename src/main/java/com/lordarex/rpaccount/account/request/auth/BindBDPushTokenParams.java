package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

/**
 * Binds the device's Baidu push channel id to the logged-in user.
 */
public class BindBDPushTokenParams extends RPAuthParams {
  @RequestParam
  private String channelId;

  @Override
  public String getAuthMethod() {
    return "bind_bdpush.do";
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }
}
