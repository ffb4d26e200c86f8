/*
 * Exchanges the code from WeChat login for the app's user through WeixinLoginTask, with addParams
 * adding any further fields. A server error takes the same path as a WeChat error, closing the
 * popup without setting a result, while a cancel only hides the progress bar and leaves the popup
 * open for another try.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.view.View;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.LoginPlatform;
import com.lordarex.rpaccount.account.task.WeixinLoginTask;
import com.maritan.libweixin.WeixinShareManager;

/**
 * WeChat login of the popup: the code WeChat gives goes to the server, whose user is saved
 * before the popup closes with RESULT_OK.
 */
class WeixinLoginListener implements WeixinShareManager.LoginListener {

  final WeixinLoginClickListener clickListener;

  WeixinLoginListener(WeixinLoginClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onLoginSuccess(String code) {
    WeixinLoginTask task = new WeixinLoginTask() {
      @Override
      public void onDataReceived(Object result) {
        // The login is stored before setResult and finish, so the caller that sees RESULT_OK finds
        // the user in place.
        clickListener.activity.performLogin((LoginPlatform) result, clickListener.accountManager);
        clickListener.progressBar.setVisibility(View.GONE);
        clickListener.activity.showToast("\u767b\u5f55\u6210\u529f");
        clickListener.activity.setResult(Activity.RESULT_OK);
        clickListener.activity.finish();
      }

      @Override
      protected void onResultError(CommResultError error) {
        onLoginError(error.toString());
      }
    };
    task.getParams().setWx_code(code);
    // Runs after the code is set and before the request goes out; here it adds nothing.
    addParams(task);
    task.executeParallel();
  }

  /** Puts what the listener carries besides the code into the login request. */
  void addParams(WeixinLoginTask task) {
  }

  @Override
  public void onLoginError(String errorMsg) {
    clickListener.progressBar.setVisibility(View.GONE);
    clickListener.activity.showToast("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" + errorMsg);
    clickListener.activity.finish();
  }

  @Override
  public void onLoginCancelled() {
    clickListener.progressBar.setVisibility(View.GONE);
    clickListener.activity.showToast("\u767b\u5f55\u53d6\u6d88");
  }
}
