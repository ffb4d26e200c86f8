/*
 * Fetches withdrawal limits for MartianAlipayWithdrawActivity. A non-null WithdrawLimitation is
 * stored on the activity. Its money rules are shown as a hint when non-empty, and its amounts are
 * shown when the money list has entries. A failed request shows a prefixed error and finishes the
 * activity.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.WithdrawLimitation;
import com.lordarex.rpaccount.account.task.auth.GetWithdrawLimitationTask;
import com.ta.utdid2.android.utils.StringUtils;

class MartianAlipayLimitationCallback extends GetWithdrawLimitationTask {
  final MartianAlipayWithdrawActivity activity;

  MartianAlipayLimitationCallback(MartianAlipayWithdrawActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    onLimitationReceived((WithdrawLimitation) result);
  }

  @Override
  protected void onResultError(CommResultError error) {
    activity.showMessage("\u83b7\u53d6\u63d0\u73b0\u4fe1\u606f\u5931\u8d25\uff1a" + error.toString());
    activity.finish();
  }

  @Override
  protected void showLoading(boolean show) {
  }

  public void onLimitationReceived(WithdrawLimitation limitation) {
    if (limitation != null) {
      activity.withdrawLimitation = limitation;
      // The two checks are independent. A limitation with rules but no amounts still shows the
      // hint, and one with amounts but empty rules still shows the amounts.
      if (!StringUtils.isEmpty(limitation.getMoneyRules())){
        activity.showHint(limitation.getMoneyRules());
      }
      if (limitation.getMoneyList() != null && limitation.getMoneyList().size() > 0) {
        activity.showLimitation(activity.withdrawLimitation);
      }
    }
  }
}
