package com.lordarex.rpaccount.account.request.auth;

/**
 * This extends MartianAuthParams and adds no parameters of its own.
 */
public class MartianGetRpaccountParams extends MartianAuthParams {

  @Override
  public String getAuthMethod() {
    return "/get_account.do";
  }

}
