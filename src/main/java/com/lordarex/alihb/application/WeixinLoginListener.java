/*
 * Receives the Weixin authorization result that loginWeixin started. A success code is set as
 * wx_code on a UserInfoCallback request run in parallel, which later reports to the held
 * UserCallback. An error becomes a CommResultError with code -1, followed by onLoading(false).
 */
package com.lordarex.alihb.application;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.alihb.application.UserSessionManager.UserCallback;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.task.WeixinLoginTask;

class WeixinLoginListener implements WeixinShareManager.LoginListener {
  
  final UserSessionManager session;
  final UserCallback callback;

  WeixinLoginListener(UserSessionManager session, UserCallback callback) {
    this.session = session;
    this.callback = callback;
  }

  @Override
  public void onLoginSuccess(String code) {
    // Loading is not ended here, because UserInfoCallback does that when its request finishes.
    WeixinLoginTask userTask = new UserInfoCallback(this);

    userTask.getParams().setWx_code(code);
    userTask.executeParallel();
  }

  @Override
  public void onLoginError(String errorMsg) {
    callback.onError(new CommResultError(-1, errorMsg));
    callback.onLoading(false);
  }

  @Override
  public void onLoginCancelled() {
    callback.onStart();
    callback.onLoading(false);
  }

}
