package com.lordarex.rpaccount.account;

/**
 * The logged-in user as the server returned it at login: uid and token, with the profile shown.
 */
public class LoginPlatform {

  private Long uid;
  private String token;
  private String nickname;
  private String header;

  public Long getUid() {
    return uid;
  }

  public void setUid(Long uid) {
    this.uid = uid;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getHeader() {
    return header;
  }

  public void setHeader(String header) {
    this.header = header;
  }
}
