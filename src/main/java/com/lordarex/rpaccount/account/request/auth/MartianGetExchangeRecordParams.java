package com.lordarex.rpaccount.account.request.auth;

/**
 * This extends MartianAuthParams and adds no parameters of its own.
 */
public class MartianGetExchangeRecordParams extends MartianAuthParams {

  @Override
  public String getAuthMethod() {
    return "/get_exchange_record.do";
  }

}
