/*
 * Loads a page of the user's withdraw orders via MTGetWithdrawOrdersParams, parsed into an
 * RPWithdrawOrderList, newest first.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.MTGetWithdrawOrdersParams;
import com.lordarex.rpaccount.account.response.RPWithdrawOrderList;

/**
 * A page of the user's withdraw orders, newest first.
 */
public abstract class GetWithdrawOrderListTask
    extends HttpTask<MTGetWithdrawOrdersParams, RPWithdrawOrderList> {

  public GetWithdrawOrderListTask(MartianActivity activity) {
    // The same RPWithdrawOrderList answer type also serves the login-free ticker task,
    // WithdrawOrderListTask.
    super(MTGetWithdrawOrdersParams.class,
        new JsonParser<RPWithdrawOrderList>(RPWithdrawOrderList.class));
  }
}
