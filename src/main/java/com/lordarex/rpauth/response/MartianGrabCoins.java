package com.lordarex.rpauth.response;

/**
 * A reading reward: money in fen, or coins.
 */
public class MartianGrabCoins {
  private Integer money;
  private Integer coins;

  public int getMoney() {
    return money == null ? 0 : money;
  }

  public int getCoins() {
    return coins == null ? 0 : coins;
  }
}
