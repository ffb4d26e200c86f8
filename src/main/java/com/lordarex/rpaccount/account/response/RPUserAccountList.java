package com.lordarex.rpaccount.account.response;

import java.util.List;

/**
 * A rank list (the day's or all time), most money first, and the caller's own place on it (0 when
 * not on it).
 */
public class RPUserAccountList {

  private List<RPGrabRankUser> rankUsers;
  private Integer rank;

  public List<RPGrabRankUser> getRankUsers() {
    return rankUsers;
  }

  public int getRank() {
    return rank == null ? 0 : rank;
  }
}
