/*
 * Builds the authenticated request that gets a single app-wall task by its id.
 */
package com.lordarex.appwall.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.rpaccount.account.request.auth.RPAuthParams;

/**
 * Gets an app-wall task with the user's state.
 */
public class MartianGetAppwallParams extends RPAuthParams {

  /**
   * Sent as the request parameter "id" and set only through setId.
   */
  @RequestParam
  private Long id;

  @Override
  public String getAuthMethod() {
    return "/get_appwall.do";
  }

  public void setId(Long id) {
    this.id = id;
  }
}
