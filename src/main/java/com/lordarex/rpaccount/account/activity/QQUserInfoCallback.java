/*
 * Third step of the login chain. The received user info and the stored QQAuth are copied into the
 * parameters of an RPUserLoginCallback, which is then run in parallel. A cancel or an error hides
 * the progress bar and shows a toast, and an error also finishes the activity.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.libqq.QQAuth;
import com.lordarex.libqq.QQUserInfo;

class QQUserInfoCallback implements QQAPIInstance.QQUserInfoReceiver {

  final QQLoginListener loginListener;

  /**
   * auth comes from the earlier login success and supplies the openid, access token and pf sent
   * with the request.
   */
  final QQAuth auth;

  QQUserInfoCallback(QQLoginListener loginListener, QQAuth auth) {
    this.loginListener = loginListener;
    this.auth = auth;
  }

  @Override
  public void onUserInfoReceived(QQUserInfo userInfo) {
    RPUserLoginCallback loginCallback = new RPUserLoginCallback(this);
    loginCallback.getParams().setCity(userInfo.getCity());
    loginCallback.getParams().setCountry(userInfo.getCountry());
    loginCallback.getParams().setQQGender(userInfo.getGender());
    loginCallback.getParams().setHeader(userInfo.getHeaderUrl());
    loginCallback.getParams().setNickname(userInfo.getNickname());
    loginCallback.getParams().setProvince(userInfo.getProvince());
    loginCallback.getParams().setQq_openid(auth.openid);
    loginCallback.getParams().setQq_access_token(auth.access_token);
    loginCallback.getParams().setQq_pf(auth.pf);
    // All parameters are set before executeParallel so the request carries them.
    loginCallback.executeParallel();
  }

  @Override
  public void onCancelled() {
    loginListener.clickListener.progressBar.setVisibility(View.GONE);
    loginListener.clickListener.activity.showToast("\u767b\u5f55\u53d6\u6d88");
  }

  @Override
  public void onErrorReceived(int errorCode, String errorMsg) {
    loginListener.clickListener.progressBar.setVisibility(View.GONE);
    loginListener.clickListener.activity.showToast("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" + errorMsg.toString());
    loginListener.clickListener.activity.finish();
  }
}
