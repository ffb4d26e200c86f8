package com.lordarex.appwall.request;

import com.lordarex.alihb.account.config.AccountServer;
import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

/**
 * One page of all app-wall tasks; a logged-in caller sends uid and token to get its own states.
 */
public class MartianGetAllAppwalListParams extends MTHttpGetParams {

  @RequestParam
  private Integer page;

  @RequestParam
  private Long uid;

  @RequestParam
  private String token;

  public MartianGetAllAppwalListParams() {
    super(AccountServer.getInstance());
  }

  @Override
  public String getRequestMethod() {
    return "/get_appwall_list.do";
  }

  public void setPage(Integer page) {
    this.page = page;
  }

  public void setUid(Long uid) {
    this.uid = uid;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
