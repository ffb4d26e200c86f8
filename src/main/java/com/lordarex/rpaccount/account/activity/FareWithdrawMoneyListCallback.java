/*
 * Loads the withdrawal amounts for FareWithdrawwithTSBActivity. A non-empty list is stored on the
 * activity and shown. A failed request shows a prefixed error message and then finishes the
 * activity.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPWithdrawMoneyList;
import com.lordarex.rpaccount.account.task.GetWithdrawMoneyListTask;

class FareWithdrawMoneyListCallback extends GetWithdrawMoneyListTask {

  final FareWithdrawwithTSBActivity activity;

  FareWithdrawMoneyListCallback(FareWithdrawwithTSBActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    onMoneyListReceived((RPWithdrawMoneyList) result);
  }

  @Override
  public void onResultError(CommResultError error) {
    // The activity is finished right after the message, so a failed load leaves no withdrawal
    // screen open.
    activity.showMessage("\u83b7\u53d6\u63d0\u73b0\u4fe1\u606f\u5931\u8d25\uff1a" + error.toString());
    activity.finish();
  }

  @Override
  protected void showLoading(boolean show) {
  }

  public void onMoneyListReceived(RPWithdrawMoneyList result) {
    // A null response, a null list or an empty list is ignored without any message, so
    // withdrawMoneyList keeps its earlier value.
    if (result != null && result.getMoneyList() != null && result.getMoneyList().size() != 0) {
      activity.withdrawMoneyList = result;
      activity.showMoneyList(result);
    }
  }

}
