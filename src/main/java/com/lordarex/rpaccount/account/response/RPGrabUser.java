package com.lordarex.rpaccount.account.response;

/**
 * One grab of a red packet: who grabbed it, the money in fen, when, and the red packet's vrid.
 */
public class RPGrabUser {

  private Long vrid;
  private Integer money;
  private String nickname;
  private String header;
  private Long grabbed_time;

  public Long getVrid() {
    return vrid;
  }

  public int getMoney() {
    return money == null ? 0 : money;
  }

  public String getNickname() {
    return nickname;
  }

  public String getHeader() {
    return header;
  }

  public Long getGrabbed_time() {
    return grabbed_time;
  }
}
