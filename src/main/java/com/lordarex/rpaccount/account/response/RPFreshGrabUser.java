package com.lordarex.rpaccount.account.response;

/**
 * A new user's grab of the new-user red packet: who, the money in fen and when.
 */
public class RPFreshGrabUser {

  private String nickname;
  private String header;
  private Integer money;
  private Long grabbed_time;

  public String getNickname() {
    return nickname;
  }

  public String getHeader() {
    return header;
  }

  public int getMoney() {
    return money == null ? 0 : money;
  }

  public Long getGrabbed_time() {
    return grabbed_time;
  }
}
