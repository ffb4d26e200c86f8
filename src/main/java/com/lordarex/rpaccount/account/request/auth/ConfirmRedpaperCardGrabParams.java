/*
 * Holds one rcid value as a request parameter and reports "/confirm_rcgrab.do" as the auth method
 * path; rcid stays null until setRcid.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class ConfirmRedpaperCardGrabParams extends RPAuthParams {
  @RequestParam
  private Long rcid;

  @Override
  public String getAuthMethod() {
    return "/confirm_rcgrab.do";
  }

  public Long getRcid() {
    return rcid;
  }

  public void setRcid(Long rcid) {
    this.rcid = rcid;
  }
}
