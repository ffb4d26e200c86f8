/*
 * Holds page and paseSize for "/get_history_money_list.do"; paseSize starts at 10 and page starts
 * null.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class MartianGetHistoryMoneyParams extends RPAuthParams {

  @RequestParam
  private Integer page;

  @RequestParam
  private Integer paseSize = 10;

  public int getPage() {
    return page == null ? 0 : page;
  }

  public void setPage(Integer page) {
    this.page = page;
  }

  /**
   * Reads paseSize, which is set through setPaseSize, and returns 0 for null; getPage also gives 0
   * for a null page.
   */
  public int getPageSize() {
    return paseSize == null ? 0 : paseSize;
  }

  public void setPaseSize(Integer paseSize) {
    this.paseSize = paseSize;
  }

  @Override
  public String getAuthMethod() {
    return "/get_history_money_list.do";
  }
}
