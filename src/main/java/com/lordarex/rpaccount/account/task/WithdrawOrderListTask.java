package com.lordarex.rpaccount.account.task;

import com.lordarex.alihb.account.config.AccountServer;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.response.RPWithdrawOrderList;

/**
 * Everyone's latest withdraw orders with the users' nicknames, for the withdraw ticker. Needs no
 * login.
 */
public abstract class WithdrawOrderListTask
    extends HttpTask<WithdrawOrderListTask.Params, RPWithdrawOrderList> {

  public WithdrawOrderListTask() {
    super(Params.class, new JsonParser<RPWithdrawOrderList>(RPWithdrawOrderList.class));
  }

  /** The ticker's request: no keys. */
  public static class Params extends MTHttpGetParams {

    public Params() {
      super(AccountServer.getInstance());
    }

    @Override
    public String getRequestMethod() {
      return "/get_latest_withdraw_orders.do";
    }
  }
}
