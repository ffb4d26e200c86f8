package com.lordarex.server;

import java.util.ArrayList;
import java.util.List;

/**
 * A user of the backend replacement with its login token, account and money records. Each list
 * is kept oldest first.
 */
public class User {

  public long uid;
  public String token;
  public String nickname;
  public String header;
  public Account account;
  /** 'M', 'F' or 'O'. */
  public String gender = "O";
  public String qq_openid;
  public String province;
  public String city;
  public String country;
  /** The uid whose invite code this user typed at the first login. */
  public Long inviter;
  /** The sign-in identity ("qq:openid" or "wx:code"); not sent to the app. */
  public transient String identity;
  /** The red packets this user grabbed. */
  public List<RedpaperApi.Grab> grabs = new ArrayList<>();
  /** Every change of the balance. */
  public List<Records.Money> moneyHistory = new ArrayList<>();
  public List<Records.Deposit> depositHistory = new ArrayList<>();
  public List<Records.WithdrawOrder> withdrawOrders = new ArrayList<>();

  /** Adds fen (negative to take) to the balance and records the change under the type. */
  public synchronized void addMoney(int fen, String moneyType) {
    account.money += fen;
    Records.Money row = new Records.Money();
    row.createdOn = System.currentTimeMillis();
    row.money = fen;
    row.moneyType = moneyType;
    moneyHistory.add(row);
  }
}
