/*
 * Handles the result of opening VIP for the activity reached through VipOpenClickListener. Success
 * stores the returned account, shows a message, tracks a "vip" event tagged with the device brand
 * and model, and finishes the activity.
 */
package com.lordarex.redpaper.activity;

import android.os.Build;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libtps.TrackingManager;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.response.RPAccount;

class VipOpenCallback implements AccountManager.AccountCallback {
  final VipOpenClickListener parent;

  VipOpenCallback(VipOpenClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onSuccess(RPAccount result) {
    WXConfigSingleton.getInstance().accountManager.setAccount(result);
    parent.activity.showMessage("VIP功能开启成功！");
    TrackingManager.trackEvent(parent.activity, "vip", Build.BRAND + " " + Build.MODEL);
    parent.activity.finish();
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onResultError(CommResultError error) {
    // Error code 3001 gets its own message, and any other error shows the generic failure text
    // with the error appended. Cancel and loading changes do nothing.
    if (error.getErrorCode() == 3001) {
      parent.activity.showMessage("金币不足，再赚点金币吧~");
    } else {
      parent.activity.showMessage("开启VIP失败，请检查网络或重试" + error.toString());
    }
  }

  @Override
  public void onLoading(boolean isLoading) {
  }
}
