/*
 * Handles the reply to a withdrawal order from FareWithdrawwithTSBActivity. Success shows a
 * message, hides the loading view, sets RESULT_OK, reports the amount through onWithdrawSuccess
 * and finishes. An error shows the prefixed error and only hides the loading view, leaving the
 * screen open.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.view.View;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;
import com.lordarex.rpaccount.account.task.auth.WithdrawOrderTask;

class FareWithdrawOrderCallback extends WithdrawOrderTask {

  final FareWithdrawwithTSBActivity activity;

  FareWithdrawOrderCallback(FareWithdrawwithTSBActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    onWithdrawOrderReceived((RPWithdrawOrder) result);
  }

  @Override
  protected void onResultError(CommResultError error) {
    activity.showMessage("\u63d0\u73b0\u5931\u8d25\uff1a" + error.toString());
    activity.loadingView.setVisibility(View.GONE);
  }

  @Override
  protected void showLoading(boolean show) {
  }

  /**
   * The result object is not read, and the amount reported comes from activity.getWithdrawMoney()
   * rather than from the reply.
   */
  public void onWithdrawOrderReceived(RPWithdrawOrder result) {
    activity.showMessage("\u63d0\u73b0\u7533\u8bf7\u6210\u529f");
    activity.loadingView.setVisibility(View.GONE);
    // setResult comes before finish so the calling activity receives RESULT_OK.
    activity.setResult(Activity.RESULT_OK);
    activity.onWithdrawSuccess(activity.getWithdrawMoney());
    activity.finish();
  }
}
