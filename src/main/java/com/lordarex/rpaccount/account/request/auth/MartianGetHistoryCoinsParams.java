/*
 * Holds a lastCreatedOn cursor and a size, which starts at 10, for "/get_history_coins_list.do".
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class MartianGetHistoryCoinsParams extends RPAuthParams {
  @RequestParam
  private Long lastCreatedOn;

  @RequestParam
  private Integer size = 10;

  /**
   * Returns 0 only after setSize(null), since size starts at 10; getLastCreatedOn returns 0 while
   * its field is null.
   */
  public int getSize() {
    return size == null ? 0 : size;
  }

  public void setSize(Integer size) {
    this.size = size;
  }

  public long getLastCreatedOn() {
    return lastCreatedOn == null ? 0 : lastCreatedOn;
  }

  public void setLastCreatedOn(Long lastCreatedOn) {
    this.lastCreatedOn = lastCreatedOn;
  }

  @Override
  public String getAuthMethod() {
    return "/get_history_coins_list.do";
  }
}
