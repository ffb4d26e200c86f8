package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

/**
 * A withdraw as QQ coins: the QQ number, the money in fen and a phone.
 */
public class WithdrawMoneyQcoinParams extends RPAuthParams {

  @RequestParam
  private String qq;

  @RequestParam
  private Integer money;

  @RequestParam
  private String phone;

  @Override
  public String getAuthMethod() {
    return "/withdraw_money_qcoin.do";
  }

  public void setQq(String qq) {
    this.qq = qq;
  }

  public void setMoney(Integer money) {
    this.money = money;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }
}
