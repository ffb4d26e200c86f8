package com.lordarex.rpaccount.account.task;

import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.request.QQLoginParams;

/**
 * Logs in at the server with a QQ identity; the answer is the user with uid and token.
 */
public abstract class QQLoginTask extends HttpTask<QQLoginParams, LoginPlatform> {

  public QQLoginTask() {
    super(QQLoginParams.class, new JsonParser<LoginPlatform>(LoginPlatform.class));
  }
}
