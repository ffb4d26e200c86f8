package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

/**
 * One page (ten users) of who grabbed a red packet.
 */
public class MTGetGrabedUsersParams extends RPAuthParams {

  @RequestParam
  private Long vrid;

  @RequestParam
  private Integer page;

  @Override
  public String getAuthMethod() {
    return "/get_grabbed_users.do";
  }

  public void setVrid(Long vrid) {
    this.vrid = vrid;
  }

  public void setPage(Integer page) {
    this.page = page;
  }
}
