/*
 * Holds a lastVrid cursor and a pageSize, which starts at 10, for "get_user_grab_list.do".
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class MTGetMoneyDetaiListParams extends RPAuthParams {
  @RequestParam
  private Long lastVrid;

  @RequestParam
  private Integer pageSize = 10;

  @Override
  public String getAuthMethod() {
    return "get_user_grab_list.do";
  }

  /**
   * Reads the lastVrid field despite the name getVrid. Both this getter and getPageSize return
   * null unchanged.
   */
  public Long getVrid() {
    return lastVrid;
  }

  public void setVrid(Long lastVrid) {
    this.lastVrid = lastVrid;
  }

  public Integer getPageSize() {
    return pageSize;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }
}
