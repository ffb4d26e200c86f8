package com.lordarex.rpaccount.account.response;

/**
 * A grab of a friend's red-packet card: who grabbed (nickname) and how much, in fen.
 */
public class RCGrabUser {
  private String nickname;
  private Integer money;

  public String getNickname() {
    return nickname;
  }

  public int getMoney() {
    return money == null ? 0 : money;
  }
}
