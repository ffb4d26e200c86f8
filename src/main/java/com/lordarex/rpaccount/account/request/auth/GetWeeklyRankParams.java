package com.lordarex.rpaccount.account.request.auth;

/**
 * This week's rank list of grabbed money, with the caller's place when logged in.
 */
public class GetWeeklyRankParams extends RPAuthParams {

  @Override
  public String getAuthMethod() {
    return "/get_weekly_rank.do";
  }
}
