/*
 * Holds page and pageSize for "get_withdraw_orders.do"; page starts null and pageSize starts at
 * 10.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class MTGetWithdrawOrdersParams extends RPAuthParams {

  @RequestParam
  private Integer page;

  @RequestParam
  private Integer pageSize = 10;

  @Override
  public String getAuthMethod() {
    return "get_withdraw_orders.do";
  }

  public int getPage() {
    return page == null ? 0 : page;
  }

  public void setPage(Integer page) {
    this.page = page;
  }

  /**
   * Returns 0, not 10, if setPageSize(null) was called; getPage likewise returns 0 for a null
   * page.
   */
  public int getPageSize() {
    return pageSize == null ? 0 : pageSize;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

}
