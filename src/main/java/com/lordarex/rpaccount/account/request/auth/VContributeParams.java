/*
 * Holds one inviteCode string as a request parameter for "/contribute_v.do"; it stays null until
 * setInviteCode is called.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class VContributeParams extends RPAuthParams {
  @RequestParam
  private String inviteCode;

  @Override
  public String getAuthMethod() {
    return "/contribute_v.do";
  }

  public String getInviteCode() {
    return inviteCode;
  }

  public void setInviteCode(String inviteCode) {
    this.inviteCode = inviteCode;
  }
}
