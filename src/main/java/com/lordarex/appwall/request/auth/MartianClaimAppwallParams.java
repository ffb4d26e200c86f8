/*
 * Builds the authenticated request that claims an app-wall task, named by its id.
 */
package com.lordarex.appwall.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.rpaccount.account.request.auth.RPAuthParams;

/**
 * Claims an app-wall task for the user.
 */
public class MartianClaimAppwallParams extends RPAuthParams {

  @RequestParam
  private Long id;

  @Override
  public String getAuthMethod() {
    return "/claim_appwall.do";
  }

  /**
   * The id of the app-wall task to claim, sent as the request parameter "id".
   */
  public void setId(Long id) {
    this.id = id;
  }
}
