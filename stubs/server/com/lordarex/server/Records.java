package com.lordarex.server;

/**
 * A user's money records, with the keys of the app's beans. Money is in fen, times in ms.
 */
public final class Records {

  private Records() {
  }

  /** A change of the balance (HistoryMoney). */
  public static class Money {
    public long createdOn;
    public int money;
    public String moneyType;
  }

  /** A deposit into the balance (HistoryDeposit). */
  public static class Deposit {
    public long createdOn;
    public int deposit;
    public String depositType;
  }

  /**
   * A withdraw order (RPWithdrawOrder, MartianWithdrawOrder): wotype 0 Alipay, 1 phone fare, 2 Q
   * coins; wostatus 0 under review, 1 approved, -1 refused (womsg says why), 2 paid.
   */
  public static class WithdrawOrder {
    public String nickname;
    public int wotype;
    public int money;
    public int wostatus;
    public String womsg;
    public long createdOn;
    public transient String realname;
    public transient String account;
    public transient String phone;
    public transient String qq;
  }
}
