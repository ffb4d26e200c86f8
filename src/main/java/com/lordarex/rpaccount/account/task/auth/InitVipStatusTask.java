package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.InitVipStatusParams;
import com.lordarex.rpaccount.account.response.RPAccount;

/**
 * Sends the VIP period kept on the device to {@code /init_vip.do}; the answer is the account.
 */
public abstract class InitVipStatusTask extends HttpTask<InitVipStatusParams, RPAccount> {

  public InitVipStatusTask(MartianActivity activity) {
    super(InitVipStatusParams.class, new JsonParser<RPAccount>(RPAccount.class));
  }
}
