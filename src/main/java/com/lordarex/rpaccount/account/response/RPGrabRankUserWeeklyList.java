package com.lordarex.rpaccount.account.response;

import java.util.List;

/**
 * This week's rank list, most money first, and the caller's own place on it (0 when not on it).
 */
public class RPGrabRankUserWeeklyList {

  private List<RPGrabRankUser> weeklyRankUsers;
  private Integer rank;

  public List<RPGrabRankUser> getWeeklyRankUsers() {
    return weeklyRankUsers;
  }

  public int getRank() {
    return rank == null ? 0 : rank;
  }
}
