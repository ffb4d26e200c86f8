/*
 * Holds one wotype value for "/get_withdraw_money_list.do".
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class GetWithdrawMoneyListParams extends RPAuthParams {

  @RequestParam
  private Integer wotype;

  @Override
  public String getAuthMethod() {
    return "/get_withdraw_money_list.do";
  }

  /**
   * Returns 0 while wotype is null; note the getter casing getWoType differs from setWotype.
   */
  public int getWoType() {
    return wotype == null ? 0 : wotype;
  }

  public void setWotype(Integer wotype) {
    this.wotype = wotype;
  }

}
