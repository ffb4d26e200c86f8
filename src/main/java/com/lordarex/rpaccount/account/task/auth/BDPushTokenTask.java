package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.BindBDPushTokenParams;
import com.lordarex.rpaccount.account.response.BDPushToken;

/**
 * Binds the Baidu push channel id to the logged-in user ({@code bind_bdpush.do}).
 */
public abstract class BDPushTokenTask extends HttpTask<BindBDPushTokenParams, BDPushToken> {

  public BDPushTokenTask(MartianActivity activity) {
    super(BindBDPushTokenParams.class, new JsonParser<BDPushToken>(BDPushToken.class));
  }
}
