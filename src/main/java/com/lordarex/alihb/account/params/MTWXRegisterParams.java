/*
 * Points the user HTTP request at wx_register.do, the WeChat registration call.
 */
package com.lordarex.alihb.account.params;

/**
 * Registers a WeChat user.
 */
public class MTWXRegisterParams extends MTUserHttpGetParams {

  @Override
  public String getRequestMethod() {
    return "wx_register.do";
  }
}
