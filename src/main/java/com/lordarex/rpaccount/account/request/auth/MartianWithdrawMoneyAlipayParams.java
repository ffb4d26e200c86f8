package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

/**
 * A withdraw to Alipay: the account holder's real name, the account, the money in fen and a phone.
 */
public class MartianWithdrawMoneyAlipayParams extends RPAuthParams {

  @RequestParam
  private String realname;

  @RequestParam
  private String account;

  @RequestParam
  private Integer money;

  @RequestParam
  private String phone;

  @Override
  public String getAuthMethod() {
    return "/withdraw_money_alipay.do";
  }

  public void setRealname(String realname) {
    this.realname = realname;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public void setMoney(Integer money) {
    this.money = money;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }
}
