/*
 * Holds one regId string as a request parameter and reports "bind_mipush.do" as the auth method
 * path; regId stays null until setRegId.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class BindMiPushTokenParams extends RPAuthParams {
  @RequestParam
  private String regId;

  @Override
  public String getAuthMethod() {
    return "bind_mipush.do";
  }

  public String getRegId() {
    return regId;
  }

  public void setRegId(String regId) {
    this.regId = regId;
  }
}
