package com.lordarex.rpaccount.account.task;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.request.WeixinLoginParams;

/**
 * Logs in at the server with a WeChat login code; the answer is the user with uid and token.
 */
public abstract class WeixinLoginTask extends HttpTask<WeixinLoginParams, LoginPlatform> {

  public WeixinLoginTask() {
    super(WeixinLoginParams.class, new JsonParser<LoginPlatform>(LoginPlatform.class));
  }
}
