package com.lordarex.rpaccount.account.response;

import java.util.List;

/**
 * The timed red packets the server lists, in start order.
 */
public class VirtualRedpaperList {

  private List<VirtualRedpaper> virtualRedpapers;

  public List<VirtualRedpaper> getVirtualRedpapers() {
    return virtualRedpapers;
  }
}
