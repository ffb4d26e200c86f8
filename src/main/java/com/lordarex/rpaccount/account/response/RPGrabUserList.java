/*
 * Holds one page of grabs as the list the parser fills from JSON.
 */
package com.lordarex.rpaccount.account.response;

import java.util.List;

/**
 * One page of grabs.
 */
public class RPGrabUserList {

  private List<RPGrabUser> rpGrabUsers;

  public List<RPGrabUser> getRpGrabUsers() {
    return rpGrabUsers;
  }
}
