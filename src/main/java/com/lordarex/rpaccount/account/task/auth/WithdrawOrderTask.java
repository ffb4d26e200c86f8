/*
 * Sends a phone-fare withdraw built from WithdrawMoneyFareParams (phone, money in fen); the answer
 * parses into an RPWithdrawOrder with type, status and message.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.WithdrawMoneyFareParams;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;

/**
 * Withdraws money as phone fare: the order, or the server's refusal.
 */
public abstract class WithdrawOrderTask extends HttpTask<WithdrawMoneyFareParams, RPWithdrawOrder> {

  public WithdrawOrderTask(MartianActivity activity) {
    // Status -1 in the order means refused, with the reason in womsg.
    super(WithdrawMoneyFareParams.class, new JsonParser<RPWithdrawOrder>(RPWithdrawOrder.class));
  }
}
