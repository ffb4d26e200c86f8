/*
 * Fetches the amounts an Alipay withdraw may take and the rules text, using
 * MartianWithdrawLimitationParams, parsed into a WithdrawLimitation.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.MartianWithdrawLimitationParams;
import com.lordarex.rpaccount.account.response.WithdrawLimitation;

/**
 * The amounts an Alipay withdraw may take, and their rules.
 */
public abstract class GetWithdrawLimitationTask
    extends HttpTask<MartianWithdrawLimitationParams, WithdrawLimitation> {

  public GetWithdrawLimitationTask(MartianActivity activity) {
    // The amounts in moneyList are in fen, like the other money fields in these answers.
    super(MartianWithdrawLimitationParams.class,
        new JsonParser<WithdrawLimitation>(WithdrawLimitation.class));
  }
}
