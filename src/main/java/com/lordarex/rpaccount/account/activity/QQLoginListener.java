/*
 * Second step of the login chain. A successful login asks QQAPIInstance for user info through a
 * QQUserInfoCallback that carries the auth. A cancel or an error hides the progress bar and shows
 * a toast, and only an error also finishes the activity.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.libqq.QQAuth;

class QQLoginListener implements QQAPIInstance.OnLoginListener {

  final QQLoginClickListener clickListener;

  QQLoginListener(QQLoginClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onLoginSuccess(QQAuth auth) {
    QQAPIInstance.getInstance().getUserInfo(clickListener.activity, new QQUserInfoCallback(this, auth));
  }

  @Override
  public void onLoginCancelled() {
    clickListener.progressBar.setVisibility(View.GONE);
    clickListener.activity.showToast("\u767b\u5f55\u53d6\u6d88");
  }

  @Override
  public void onLoginError(int errorCode, String errorMsg) {
    clickListener.progressBar.setVisibility(View.GONE);
    clickListener.activity.showToast("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" + errorMsg.toString());
    clickListener.activity.finish();
  }
}
