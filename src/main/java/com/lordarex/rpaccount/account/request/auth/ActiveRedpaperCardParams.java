/*
 * Holds one rcid value as a request parameter and reports "/active_redpaper_card.do" as the auth
 * method path; rcid stays null until setRcid.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class ActiveRedpaperCardParams extends RPAuthParams {
  @RequestParam
  private Long rcid;

  @Override
  public String getAuthMethod() {
    return "/active_redpaper_card.do";
  }

  public Long getRcid() {
    return rcid;
  }

  public void setRcid(Long rcid) {
    this.rcid = rcid;
  }
}
