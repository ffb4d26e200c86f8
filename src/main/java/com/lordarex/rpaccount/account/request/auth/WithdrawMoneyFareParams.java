package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

/**
 * A withdraw as phone fare: the phone to top up and the money in fen.
 */
public class WithdrawMoneyFareParams extends RPAuthParams {

  @RequestParam
  private String phone;

  @RequestParam
  private Integer money;

  @Override
  public String getAuthMethod() {
    return "/withdraw_money_fare.do";
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setMoney(Integer money) {
    this.money = money;
  }
}
