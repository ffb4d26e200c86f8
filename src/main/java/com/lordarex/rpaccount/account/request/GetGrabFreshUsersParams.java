package com.lordarex.rpaccount.account.request;

import com.lordarex.alihb.account.config.AccountServer;
import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

/**
 * One page (ten grabs, newest first) of the new users' grabs of the new-user red packet.
 */
public class GetGrabFreshUsersParams extends MTHttpGetParams {

  @RequestParam
  private Integer page;

  public GetGrabFreshUsersParams() {
    super(AccountServer.getInstance());
  }

  @Override
  public String getRequestMethod() {
    return "/get_fresh_grab_users.do";
  }

  public void setPage(Integer page) {
    this.page = page;
  }
}
