package com.lordarex.rpaccount.account.response;

import java.util.List;

/**
 * The amounts (fen) an Alipay withdraw may take, and the rules shown beside them.
 */
public class WithdrawLimitation {

  private List<Integer> moneyList;
  private String moneyRules;

  public List<Integer> getMoneyList() {
    return moneyList;
  }

  public String getMoneyRules() {
    return moneyRules;
  }
}
