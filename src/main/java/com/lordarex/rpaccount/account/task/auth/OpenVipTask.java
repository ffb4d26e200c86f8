package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.OpenVipParams;
import com.lordarex.rpaccount.account.response.RPAccount;

/**
 * Buys VIP with coins (/open_vip_with_coins.do); the answer is the account after the purchase.
 * Too few coins answer code 3001.
 */
public abstract class OpenVipTask extends HttpTask<OpenVipParams, RPAccount> {

  public OpenVipTask() {
    super(OpenVipParams.class, new JsonParser<RPAccount>(RPAccount.class));
  }
}
