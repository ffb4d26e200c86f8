/*
 * Handles the reply to a withdrawal order from MartianAlipayWithdrawActivity. Success shows a
 * message, hides the loading view, sets RESULT_OK, clears the custom amount field, passes the
 * returned money to showWithdrawForceShare and finishes. An error shows the prefixed error, hides
 * the loading view and leaves the activity open.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.view.View;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.MartianWithdrawOrder;
import com.lordarex.rpaccount.account.task.auth.MartianWithdrawTask;

class MartianAlipayWithdrawOrderCallback extends MartianWithdrawTask {

  final MartianAlipayWithdrawActivity activity;

  MartianAlipayWithdrawOrderCallback(MartianAlipayWithdrawActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    onWithdrawOrderReceived((MartianWithdrawOrder) result);
  }

  @Override
  protected void onResultError(CommResultError error) {
    activity.showMessage("\u63d0\u73b0\u5931\u8d25\uff1a" + error.toString());
    activity.loadingView.setVisibility(View.GONE);
  }

  @Override
  protected void showLoading(boolean show) {
  }

  public void onWithdrawOrderReceived(MartianWithdrawOrder result) {
    activity.showMessage("\u63d0\u73b0\u6210\u529f,\u53ef\u5728\u63d0\u73b0\u8bb0\u5f55\u4e2d\u67e5\u8be2");
    activity.loadingView.setVisibility(View.GONE);
    // setResult is called before finish so the calling activity receives RESULT_OK.
    activity.setResult(Activity.RESULT_OK);
    // customMoneyInput may be null, so it is cleared only when present.
    if (activity.customMoneyInput != null) {
      activity.customMoneyInput.setText("");
    }
    activity.showWithdrawForceShare(result.getMoney());
    activity.finish();
  }
}
