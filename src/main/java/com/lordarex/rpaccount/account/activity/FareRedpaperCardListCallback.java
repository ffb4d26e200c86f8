/*
 * Runs the request whose result fills FareWithdrawwithTSBActivity.redpaperCardList. onDataReceived
 * casts the raw result and passes it to onCardListReceived. An error only shows the error text,
 * and no loading state is displayed.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RedpaperCardList;

class FareRedpaperCardListCallback extends com.lordarex.rpaccount.account.task.auth.GetRedpaperCardsTask {
  final FareWithdrawwithTSBActivity activity;

  FareRedpaperCardListCallback(FareWithdrawwithTSBActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    onCardListReceived((RedpaperCardList) result);
  }

  @Override
  protected void onResultError(CommResultError error) {
    activity.showMessage(error.toString());
  }

  @Override
  protected void showLoading(boolean show) {
  }

  /**
   * A null response or a null card list is ignored, so any earlier redpaperCardList stays in place
   * and no message is shown.
   */
  public void onCardListReceived(RedpaperCardList result) {
    if (result != null && result.getRedpaperCards() != null) {
      activity.redpaperCardList = result;
    }
  }
}
