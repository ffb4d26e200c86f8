package com.lordarex.rpaccount.account.request.auth;

/**
 * The day's rank list of grabbed money, with the caller's place when logged in.
 */
public class GetDayRankParams extends RPAuthParams {

  @Override
  public String getAuthMethod() {
    return "/get_day_rank.do";
  }
}
