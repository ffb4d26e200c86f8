/*
 * Holds one rcid value as a request parameter and reports "/latest_rcgrab_user.do" as the auth
 * method path; rcid stays null until set.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class GrabLatestRedpaperCardUserParams extends RPAuthParams {
  @RequestParam
  private Long rcid;

  public Long getRcid() {
    return rcid;
  }

  public void setRcid(Long rcid) {
    this.rcid = rcid;
  }

  @Override
  public String getAuthMethod() {
    return "/latest_rcgrab_user.do";
  }
}
