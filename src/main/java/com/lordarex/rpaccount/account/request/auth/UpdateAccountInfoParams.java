/*
 * Carries the nickname and gender for /update_account_info.do. RPAuthParams adds the uid and token
 * when the URL is built.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

/**
 * The profile change: nickname and gender ('M', 'F' or 'O').
 */
public class UpdateAccountInfoParams extends RPAuthParams {

  @RequestParam
  private String nickname;

  /**
   * Boxed, so it stays null until setGender is called.
   */
  @RequestParam
  private Character gender;

  @Override
  public String getAuthMethod() {
    return "/update_account_info.do";
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setGender(Character gender) {
    this.gender = gender;
  }
}
