/*
 * Loads a page of the user's balance changes via MartianGetHistoryMoneyParams, parsed into a
 * HistoryMoneyList, newest first.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.MartianGetHistoryMoneyParams;
import com.lordarex.rpaccount.account.response.HistoryMoneyList;

/**
 * A page of the user's balance changes, newest first.
 */
public abstract class MoneyHistoryTask
    extends HttpTask<MartianGetHistoryMoneyParams, HistoryMoneyList> {

  public MoneyHistoryTask(MartianActivity activity) {
    // Pairs with DepositHistoryTask, which loads deposits the same way into a HistoryDepositList.
    super(MartianGetHistoryMoneyParams.class,
        new JsonParser<HistoryMoneyList>(HistoryMoneyList.class));
  }
}
