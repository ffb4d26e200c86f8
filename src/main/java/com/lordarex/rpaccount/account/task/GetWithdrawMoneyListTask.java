/*
 * Requests the amounts offered for the withdraw type set in GetWithdrawMoneyListParams and parses
 * the answer into an RPWithdrawMoneyList of amounts in fen.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.GetWithdrawMoneyListParams;
import com.lordarex.rpaccount.account.response.RPWithdrawMoneyList;

/**
 * The amounts offered for the params' withdraw type.
 */
public abstract class GetWithdrawMoneyListTask
    extends HttpTask<GetWithdrawMoneyListParams, RPWithdrawMoneyList> {

  public GetWithdrawMoneyListTask(MartianActivity activity) {
    // The parser's class matches the task's result type, so the answer is read as
    // RPWithdrawMoneyList.
    super(GetWithdrawMoneyListParams.class,
        new JsonParser<RPWithdrawMoneyList>(RPWithdrawMoneyList.class));
  }
}
