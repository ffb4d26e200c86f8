package com.lordarex.rpauth.response;

/**
 * The account answer of the withdraw screen: the money in fen.
 */
public class MartianRPAccount {
  private Integer money;

  public int getMoney() {
    return money == null ? 0 : money;
  }
}
