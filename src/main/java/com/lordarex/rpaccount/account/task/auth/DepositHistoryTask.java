/*
 * Loads a page of the user's deposit history with MartianGetHistoryDepositParams and parses the
 * JSON answer into a HistoryDepositList, newest first.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.MartianGetHistoryDepositParams;
import com.lordarex.rpaccount.account.response.HistoryDepositList;

/**
 * A page of the user's deposits, newest first.
 */
public abstract class DepositHistoryTask
    extends HttpTask<MartianGetHistoryDepositParams, HistoryDepositList> {

  public DepositHistoryTask(MartianActivity activity) {
    // Subclasses only add handling; the request type and parser are fixed here.
    super(MartianGetHistoryDepositParams.class,
        new JsonParser<HistoryDepositList>(HistoryDepositList.class));
  }
}
