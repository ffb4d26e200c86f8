package com.lordarex.rpaccount.account.response;

import java.util.List;

/**
 * One page of the new users' grabs, newest first, and how many new users grabbed in all.
 */
public class GrabFreshUserList {

  private List<RPFreshGrabUser> grabUsers;
  private Integer total;

  public List<RPFreshGrabUser> getGrabUsers() {
    return grabUsers;
  }

  public int getTotal() {
    return total == null ? 0 : total;
  }
}
