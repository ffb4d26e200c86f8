package com.lordarex.rpaccount.account.request;

import com.lordarex.alihb.account.config.AccountServer;
import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

/**
 * Lists the timed red packets of one type, or of all types when vrtype stays unset.
 */
public class GetVirtualRedpapersParams extends MTHttpGetParams {

  @RequestParam
  private Integer vrtype;

  public GetVirtualRedpapersParams() {
    super(AccountServer.getInstance());
  }

  @Override
  public String getRequestMethod() {
    return "/get_virtual_redpapers.do";
  }

  public void setVrtype(Integer vrtype) {
    this.vrtype = vrtype;
  }
}
