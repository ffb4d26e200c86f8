package com.lordarex.rpaccount.account.request.auth;

/**
 * The all-time rank list of grabbed money, with the caller's place when logged in.
 */
public class GetTotalRankParams extends RPAuthParams {

  @Override
  public String getAuthMethod() {
    return "/get_total_rank.do";
  }
}
