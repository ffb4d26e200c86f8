/*
 * Sends an Alipay withdraw with MartianWithdrawMoneyAlipayParams; the answer parses into a
 * MartianWithdrawOrder, where wostatus -1 marks failure and womsg holds the message.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.MartianWithdrawMoneyAlipayParams;
import com.lordarex.rpaccount.account.response.MartianWithdrawOrder;

/**
 * Withdraws money to an Alipay account: the order, or the server's refusal.
 */
public abstract class MartianWithdrawTask
    extends HttpTask<MartianWithdrawMoneyAlipayParams, MartianWithdrawOrder> {

  public MartianWithdrawTask(MartianActivity activity) {
    // An absent type, status or money reads as 0 through the order's getters.
    super(MartianWithdrawMoneyAlipayParams.class,
        new JsonParser<MartianWithdrawOrder>(MartianWithdrawOrder.class));
  }
}
