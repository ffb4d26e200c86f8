package com.lordarex.rpaccount.account.response;

import java.util.List;

/**
 * One page of withdraw orders, newest first.
 */
public class RPWithdrawOrderList {

  private List<RPWithdrawOrder> withdrawOrders;

  public List<RPWithdrawOrder> getWithdrawOrders() {
    return withdrawOrders;
  }
}
