/*
 * Holds page, paseSize and a string type as request parameters for "/get_withdraw_orders.do".
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

/**
 * 提现订单
 */
public class MartianGetWithdrawOrdersParams extends RPAuthParams {

  @RequestParam
  private Integer page;

  @RequestParam
  private Integer paseSize = 10;

  @RequestParam
  private String type;

  public int getPage() {
    return page == null ? 0 : page;
  }

  public void setPage(Integer page) {
    this.page = page;
  }

  /**
   * Returns paseSize, which starts at 10, or 0 after setPaseSize(null). getPage maps a null page
   * to 0, while getType returns null unchanged.
   */
  public int getPageSize() {
    return paseSize == null ? 0 : paseSize;
  }

  public void setPaseSize(Integer paseSize) {
    this.paseSize = paseSize;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String getAuthMethod() {
    return "/get_withdraw_orders.do";
  }
}
