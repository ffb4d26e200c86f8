package com.lordarex.appwall.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.rpaccount.account.request.auth.RPAuthParams;

/**
 * Fetches the user's claimed app-wall task with its progress.
 */
public class MartianFetchAppwallParams extends RPAuthParams {

  @RequestParam
  private Long id;

  @Override
  public String getAuthMethod() {
    return "/fetch_appwall.do";
  }

  public void setId(Long id) {
    this.id = id;
  }
}
