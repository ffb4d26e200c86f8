/*
 * Holds one packageName string as a request parameter for "/incr_coins_by_apptask.do"; it stays
 * null until setPackageName is called.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class IncreaseCoinsByAppParams extends RPAuthParams {
  @RequestParam
  private String packageName;

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  @Override
  public String getAuthMethod() {
    return "/incr_coins_by_apptask.do";
  }
}
