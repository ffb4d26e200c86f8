package com.lordarex.alihb.e.a;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.RPAuthParams;

/**
 * An app-wall call made as the session's user for a screen: an answer that arrives after the
 * screen is finishing is dropped.
 */
public abstract class AppwallTaskBase<P extends RPAuthParams, T> extends HttpTask<P, T> {

  private final MartianActivity activity;
  private final AccountManager accountManager;

  public AppwallTaskBase(MartianActivity activity, AccountManager accountManager,
      Class<P> paramsClass, JsonParser<T> parser) {
    super(paramsClass, parser);
    this.activity = activity;
    this.accountManager = accountManager;
  }

  @Override
  public boolean onPreDataRecieved(Object data) {
    return !activity.isFinishing() && accountManager.isLoggedIn();
  }
}
