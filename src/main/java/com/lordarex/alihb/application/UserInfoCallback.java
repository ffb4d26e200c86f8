/*
 * Runs the Weixin login request for a WeixinLoginListener and relays the outcome to that
 * listener's UserCallback: the received LoginPlatform to onSuccess, the error to onError, and the
 * end of loading to onLoading(false).
 */
package com.lordarex.alihb.application;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.task.WeixinLoginTask;

class UserInfoCallback extends WeixinLoginTask {
  final WeixinLoginListener listener;
  
  UserInfoCallback(WeixinLoginListener listener) {
    this.listener = listener;
  }

  @Override
  public void onDataReceived(Object result) {
    LoginPlatform user = (LoginPlatform) result;
    handleUser(user);
  }

  public void handleUser(final LoginPlatform user) {
    listener.callback.onSuccess(user);
  }

  @Override
  public void onResultError(CommResultError error) {
    listener.callback.onError(error);
  }

  @Override
  protected void showLoading(boolean flag) {
    // Only the end of loading is forwarded, because loginWeixin already signalled the start.
    if (!flag) {
      listener.callback.onLoading(false);
    }
  }

}
