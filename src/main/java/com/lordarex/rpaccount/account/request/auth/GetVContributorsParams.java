/*
 * Holds a java.sql.Date lastCreatedOn and an Integer n as request parameters for
 * "/get_vcontributors.do".
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

import java.sql.Date;

public class GetVContributorsParams extends RPAuthParams {
  @RequestParam
  private Date lastCreatedOn;

  @RequestParam
  private Integer n;

  @Override
  public String getAuthMethod() {
    return "/get_vcontributors.do";
  }

  public Date getLastCreatedOn() {
    return lastCreatedOn;
  }

  public void setLastCreatedOn(Date lastCreatedOn) {
    this.lastCreatedOn = lastCreatedOn;
  }

  /**
   * The field n is reached only through getNumber and setNumber. Both pass null through unchanged,
   * with no default.
   */
  public Integer getNumber() {
    return n;
  }

  public void setNumber(Integer n) {
    this.n = n;
  }
}
