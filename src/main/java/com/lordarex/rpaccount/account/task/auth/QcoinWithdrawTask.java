/*
 * Sends a QQ-coin withdraw built from WithdrawMoneyQcoinParams (QQ number, money in fen, phone);
 * the answer parses into an RPWithdrawOrder, or the server refuses.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.WithdrawMoneyQcoinParams;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;

/**
 * Withdraws money as QQ coins: the order, or the server's refusal.
 */
public abstract class QcoinWithdrawTask
    extends HttpTask<WithdrawMoneyQcoinParams, RPWithdrawOrder> {

  public QcoinWithdrawTask(MartianActivity activity) {
    // Phone-fare withdraws in WithdrawOrderTask return the same RPWithdrawOrder type.
    super(WithdrawMoneyQcoinParams.class, new JsonParser<RPWithdrawOrder>(RPWithdrawOrder.class));
  }
}
