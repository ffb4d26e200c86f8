package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.alihb.account.config.AccountServer;
import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.LoginPlatform;

/**
 * Params of a call made as the logged-in user: the path from getAuthMethod, plus the user's uid
 * and token.
 */
public abstract class RPAuthParams extends MTHttpGetParams {

  @RequestParam
  private Long uid;

  @RequestParam
  private String token;

  public RPAuthParams() {
    super(AccountServer.getInstance());
  }

  public abstract String getAuthMethod();

  @Override
  public String getRequestMethod() {
    return getAuthMethod();
  }

  @Override
  public String toUrl() {
    LoginPlatform user = AccountManager.getInstance().getUser();
    uid = user == null ? null : user.getUid();
    token = user == null ? null : user.getToken();
    return super.toUrl();
  }
}
