package com.lordarex.appwall.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.rpaccount.account.request.auth.RPAuthParams;

/**
 * One page of the user's app-wall tasks of a type: WORKING or COMPLETED.
 */
public class MartianGetAppwallListParams extends RPAuthParams {

  @RequestParam
  private Integer page;

  @RequestParam
  private String type;

  @Override
  public String getAuthMethod() {
    return "/get_my_appwall_list.do";
  }

  public void setPage(Integer page) {
    this.page = page;
  }

  public void setType(String type) {
    this.type = type;
  }
}
