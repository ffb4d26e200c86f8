package com.lordarex.rpaccount.account.response;

/**
 * A recharge order's info as the server signed it for Alipay.
 */
public class SignOrderInfo {

  private String signed_info;

  public String getSigned_info() {
    return signed_info;
  }
}
