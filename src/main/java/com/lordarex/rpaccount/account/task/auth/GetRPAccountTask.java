/*
 * Fetches the logged-in user's account with MartianGetRpaccountParams and parses the JSON answer
 * into an RPAccount.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.MartianGetRpaccountParams;
import com.lordarex.rpaccount.account.response.RPAccount;

/**
 * Fetches the logged-in user's account (money, coins, VIP) from {@code /get_account.do}.
 */
public abstract class GetRPAccountTask extends HttpTask<MartianGetRpaccountParams, RPAccount> {

  public GetRPAccountTask(MartianActivity activity) {
    // RPAccount is also the answer type of the VIP, coin and init-VIP tasks, so all of these
    // results share one model.
    super(MartianGetRpaccountParams.class, new JsonParser<RPAccount>(RPAccount.class));
  }
}
