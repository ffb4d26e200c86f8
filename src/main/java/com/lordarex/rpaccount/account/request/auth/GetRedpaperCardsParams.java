/*
 * Holds paging fields for "/redpaper_cards_pageable.do": type, plus page and pageSize, which start
 * at 0 and 10.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class GetRedpaperCardsParams extends RPAuthParams {
  @RequestParam
  private Integer type;

  @RequestParam
  private Integer page = 0;

  @RequestParam
  private Integer pageSize = 10;

  /**
   * Returns 1 while type is null, which is the case before setType is called or after
   * setType(null).
   */
  public int getType() {
    return type == null ? 1 : type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public int getPage() {
    return page == null ? 0 : page;
  }

  public void setPage(Integer page) {
    this.page = page;
  }

  /**
   * Returns 10 only after setPageSize(null), since the field already starts at 10. The getter is
   * spelled getPagesize, unlike setPageSize.
   */
  public int getPagesize() {
    return pageSize == null ? 10 : pageSize;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

  @Override
  public String getAuthMethod() {
    return "/redpaper_cards_pageable.do";
  }
}
