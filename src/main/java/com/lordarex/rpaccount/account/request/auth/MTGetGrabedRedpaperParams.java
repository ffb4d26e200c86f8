/*
 * Holds one vrid value as a request parameter and reports "get_grabbed_redpaper.do" as the auth
 * method path; vrid stays null until set.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class MTGetGrabedRedpaperParams extends RPAuthParams {

  @RequestParam
  private Long vrid;

  @Override
  public String getAuthMethod() {
    return "get_grabbed_redpaper.do";
  }

  public Long getVrid() {
    return vrid;
  }

  public void setVrid(Long vrid) {
    this.vrid = vrid;
  }
}
