package com.lordarex.rpaccount.account.request.auth;

/**
 * This extends RPAuthParams and adds no parameters of its own.
 */
public class MartianWithdrawLimitationParams extends RPAuthParams {

  @Override
  public String getAuthMethod() {
    return "get_withdraw_limitation.do";
  }
}
