/*
 * Request task for a Q-coin withdrawal that reports back to the QCoinWithdrawActivity that started
 * it. Success passes the server's amount on and closes the screen; an error shows the reason and
 * leaves the screen open for another try.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.view.View;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;
import com.lordarex.rpaccount.account.task.auth.QcoinWithdrawTask;

/**
 * Sends the Q-coin withdraw; on success the screen returns OK and hands the amount to doWithdraw.
 */
class QCoinWithdrawOrderCallback extends QcoinWithdrawTask {
  final QCoinWithdrawActivity activity;

  QCoinWithdrawOrderCallback(QCoinWithdrawActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    activity.showMessage("提现申请成功");
    activity.loadingView.setVisibility(View.GONE);
    // The result has to be set before finish so that the caller receives it.
    activity.setResult(Activity.RESULT_OK);
    activity.doWithdraw(((RPWithdrawOrder) result).getMoney());
    activity.finish();
  }

  @Override
  protected void onResultError(CommResultError error) {
    activity.showMessage("提现失败：" + error);
    activity.loadingView.setVisibility(View.GONE);
  }
}
