/*
 * Binds the Xiaomi push regId to the logged-in user via BindMiPushTokenParams; the answer parses
 * into an empty MiPushToken.
 */
package com.lordarex.rpaccount.account.task.auth;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.BindMiPushTokenParams;
import com.lordarex.rpaccount.account.response.MiPushToken;

/**
 * Binds the Xiaomi push regId to the logged-in user ({@code bind_mipush.do}).
 */
public abstract class MiPushTokenTask extends HttpTask<BindMiPushTokenParams, MiPushToken> {

  public MiPushTokenTask(MartianActivity activity) {
    // MiPushToken has no fields, so the answer carries only the fact that the call succeeded.
    super(BindMiPushTokenParams.class, new JsonParser<MiPushToken>(MiPushToken.class));
  }
}
