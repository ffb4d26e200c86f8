package com.lordarex.rpaccount.account.response;

import java.util.List;

/**
 * The amounts (fen) offered for one withdraw type.
 */
public class RPWithdrawMoneyList {

  private List<Integer> moneyList;

  public List<Integer> getMoneyList() {
    return moneyList;
  }
}
