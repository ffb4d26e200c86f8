package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.IncreaseCoinsByAppParams;
import com.lordarex.rpaccount.account.response.RPAccount;

/**
 * Claims the coins for having tried an app of the coin tasks (/incr_coins_by_apptask.do); the
 * answer is the account with the coins.
 */
public abstract class IncreaseCoinsByAppTask extends HttpTask<IncreaseCoinsByAppParams, RPAccount> {

  public IncreaseCoinsByAppTask() {
    super(IncreaseCoinsByAppParams.class, new JsonParser<RPAccount>(RPAccount.class));
  }
}
