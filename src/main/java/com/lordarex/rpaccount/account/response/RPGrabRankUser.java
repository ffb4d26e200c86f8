package com.lordarex.rpaccount.account.response;

/**
 * A user on a rank list: the nickname, avatar and the money grabbed in the list's period (fen).
 */
public class RPGrabRankUser {

  private String nickname;
  private String header;
  private Integer money;

  public String getNickname() {
    return nickname;
  }

  public String getHeader() {
    return header;
  }

  public int getMoney() {
    return money == null ? 0 : money;
  }
}
