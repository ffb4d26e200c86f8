package com.lordarex.rpaccount.account.response;

/**
 * One withdraw order of the user: type (0 Alipay), status (-1 failed), message, money in fen and
 * creation time.
 */
public class MartianWithdrawOrder {

  private Integer wotype;
  private Integer wostatus;
  private String womsg;
  private Integer money;
  private Long createdOn;

  public int getWotype() {
    return wotype == null ? 0 : wotype;
  }

  public int getWostatus() {
    return wostatus == null ? 0 : wostatus;
  }

  public String getWomsg() {
    return womsg;
  }

  public int getMoney() {
    return money == null ? 0 : money;
  }

  public Long getCreatedOn() {
    return createdOn;
  }
}
