/*
 * Runs the VIP status request for UserSessionManager.refreshVipStatus and passes the outcome to
 * the caller's AccountCallback: the RPAccount to onSuccess, errors to onError, and the end of
 * loading to onLoading(false).
 */
package com.lordarex.alihb.application;

import com.lordarex.alihb.application.UserSessionManager.AccountCallback;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task.auth.InitVipStatusTask;

class VipStatusCallback extends InitVipStatusTask {
  final UserSessionManager session;
  final AccountCallback callback;
  
  VipStatusCallback(UserSessionManager session, MartianActivity activity, AccountCallback callback) {
    super(activity);
    this.session = session;
    this.callback = callback;
  }

  @Override
  public void onDataReceived(Object result) {
    // A null result passes the cast and reaches onSuccess as null.
    RPAccount account = (RPAccount) result;
    handleAccount(account);
  }

  /**
   * refreshVipStatus signals the start itself; the end is forwarded here.
   */
  @Override
  protected void showLoading(boolean isLoading) {
    if (!isLoading) {
      callback.onLoading(false);
    }
  }

  @Override
  protected void onResultError(CommResultError error) {
    callback.onError(error);
  }

  public void handleAccount(RPAccount account) {
    callback.onSuccess(account);
  }

}
