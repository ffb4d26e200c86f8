package com.lordarex.rpaccount.account.response;

/**
 * A withdraw order: the user's nickname, money in fen, type (0 Alipay, 1 phone fare, 2 Q coins),
 * status (0 under review, 1 approved, -1 refused with womsg, 2 paid) and creation time in ms.
 */
public class RPWithdrawOrder {

  private String nickname;
  private Integer money;
  private Integer wotype;
  private Integer wostatus;
  private String womsg;
  private Long createdOn;

  public String getNickname() {
    return nickname;
  }

  public int getMoney() {
    return money == null ? 0 : money;
  }

  public int getWotype() {
    return wotype == null ? 0 : wotype;
  }

  public int getWostatus() {
    return wostatus == null ? 0 : wostatus;
  }

  public String getWomsg() {
    return womsg;
  }

  public Long getCreatedOn() {
    return createdOn;
  }
}
