package com.lordarex.server;

/**
 * A user's account; its fields are the keys of the app's RPAccount. Money is in fen.
 */
public class Account {

  public long uid;
  public Long deadline;
  public Long vip_start_time;
  public int isVip;
  public int money;
  public int coins;
  /** 1 until the newcomer red packet is grabbed. */
  public int fresh_redpaper = 1;
}
