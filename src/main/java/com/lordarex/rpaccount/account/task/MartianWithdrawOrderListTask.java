/*
 * Loads a page of the user's withdraw orders from MartianGetWithdrawOrdersParams and parses it
 * into a MartianWithdrawOrderList; both constructors set up the same request and parser.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.MartianGetWithdrawOrdersParams;
import com.lordarex.rpaccount.account.response.MartianWithdrawOrderList;

/**
 * A page of the user's withdraw orders (the records screen), newest first.
 */
public abstract class MartianWithdrawOrderListTask
    extends HttpTask<MartianGetWithdrawOrdersParams, MartianWithdrawOrderList> {

  public MartianWithdrawOrderListTask() {
    super(MartianGetWithdrawOrdersParams.class,
        new JsonParser<MartianWithdrawOrderList>(MartianWithdrawOrderList.class));
  }

  public MartianWithdrawOrderListTask(MartianActivity activity) {
    // Delegating keeps one place where the params class and parser are chosen.
    this();
  }
}
