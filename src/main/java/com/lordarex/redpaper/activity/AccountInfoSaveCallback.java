/*
 * Routes the result of the account-info save request back into AccountDetailActivity: loading
 * changes toggle its hint, an error shows a failure message, and a received LoginPlatform is
 * stored before the screen closes.
 */
package com.lordarex.redpaper.activity;

import android.app.Activity;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libcomm.task.DataCallback;
import com.lordarex.rpaccount.account.LoginPlatform;

class AccountInfoSaveCallback implements DataCallback {
  final AccountDetailActivity activity;
  
  AccountInfoSaveCallback(AccountDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    onInfoSaved((LoginPlatform) result);
  }
  
  @Override
  public boolean onPreDataRecieved(Object result) {
    // isPreDataIgnored returns false for every input, so this callback returns false whatever the
    // result.
    return isPreDataIgnored((LoginPlatform) result);
  }
  
  @Override
  public void onResultError(CommResultError error) {
    activity.showMessage("信息修改失败！");
  }

  @Override
  public void onLoading(boolean isLoading) {
    activity.showLoadingHint(isLoading, "信息提交中...");
  }
  
  /**
   * modified is cleared before finishing, and RESULT_OK tells the caller the account was
   * updated.
   */
  public void onInfoSaved(LoginPlatform platform) {
    // The platform goes into the shared account manager before the activity finishes, so it is
    // already stored when the caller gets RESULT_OK.
    WXConfigSingleton.getInstance().accountManager.saveLoginPlatform(platform);
    activity.showMessage("信息修改成功！");
    activity.modified = false;
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
  
  public boolean isPreDataIgnored(LoginPlatform result) {
    return false;
  }

}
