/*
 * Fetches the grab record shown by GrabedRedpaperDetailActivity. A non-null result's money is
 * stored in grabMoney and displayed. A failed request shows a prefixed error and finishes the
 * activity.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPGrabUser;
import com.lordarex.rpaccount.account.task.auth.GetGrabUserTask;

class GrabedRedpaperDetailCallback extends GetGrabUserTask {

  final GrabedRedpaperDetailActivity activity;

  GrabedRedpaperDetailCallback(GrabedRedpaperDetailActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    onGrabUserReceived((RPGrabUser) result);
  }

  @Override
  protected void onResultError(CommResultError error) {
    activity.showMessage("\u83b7\u53d6\u7ea2\u5305\u8be6\u60c5\u5931\u8d25\uff1a" + error.toString());
    activity.finish();
  }

  @Override
  protected void showLoading(boolean show) {
  }

  public void onGrabUserReceived(RPGrabUser result) {
    // A null result changes nothing and shows no message, so the activity stays open with its
    // earlier grabMoney.
    if (result != null) {
      activity.grabMoney = result.getMoney();
      activity.showGrabMoney(result.getMoney());
    }
  }
}
