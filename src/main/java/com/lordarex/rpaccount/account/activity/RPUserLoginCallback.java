/*
 * Final step of the login chain. The task's LoginPlatform result is passed to
 * PopupLoginActivity.performLogin with the click listener's AccountManager. Then the progress bar
 * is hidden, a toast is shown, RESULT_OK is set and the activity finishes. An error hides the bar,
 * shows the error in a toast and finishes. Every field it touches is reached back through
 * QQUserInfoCallback, QQLoginListener and QQLoginClickListener.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.view.View;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.task.QQLoginTask;

class RPUserLoginCallback extends QQLoginTask {

  final QQUserInfoCallback userInfoCallback;

  RPUserLoginCallback(QQUserInfoCallback userInfoCallback) {
    this.userInfoCallback = userInfoCallback;
  }

  @Override
  public void onDataReceived(Object result) {
    onUserLoggedIn((LoginPlatform) result);
  }

  public void onUserLoggedIn(LoginPlatform user) {
    // performLogin runs before the result is set and the activity finished, so the login is handed
    // off while the activity is still open.
    userInfoCallback.loginListener.clickListener.activity.performLogin(user, userInfoCallback.loginListener.clickListener.accountManager);

    userInfoCallback.loginListener.clickListener.progressBar.setVisibility(View.GONE);
    userInfoCallback.loginListener.clickListener.activity.showToast("\u767b\u5f55\u6210\u529f");
    userInfoCallback.loginListener.clickListener.activity.setResult(Activity.RESULT_OK);
    userInfoCallback.loginListener.clickListener.activity.finish();

  }

  @Override
  public void onResultError(CommResultError error) {
    userInfoCallback.loginListener.clickListener.progressBar.setVisibility(View.GONE);

    userInfoCallback.loginListener.clickListener.activity.showToast("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" + error.toString());
    userInfoCallback.loginListener.clickListener.activity.finish();
  }

  @Override
  protected void showLoading(boolean show) {
    // The start of the request leaves the progress bar as it is; its end makes it visible, and
    // the answer's handler then hides it.
    if (!show) {
      userInfoCallback.loginListener.clickListener.progressBar.setVisibility(View.VISIBLE);
    }
  }
}
