/*
 * Requests a Mi push token through MiPushTokenTask on behalf of MainActivity. The result is cast
 * to MiPushToken and passed to handleMiPushToken, whose body is empty, so neither success nor
 * error changes any state.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.task.auth.MiPushTokenTask;
import com.lordarex.rpaccount.account.response.MiPushToken;

class HomepageMiPushTokenRequest extends MiPushTokenTask {

  final MainActivity activity;

  HomepageMiPushTokenRequest(
      MainActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }
  
  @Override
  protected void showLoading(boolean loading) {
  }
  
  @Override
  public void onDataReceived(Object result) {
    // The cast throws ClassCastException if the task delivers any other type.
    MiPushToken token = (MiPushToken) result;
    handleMiPushToken(token);
  }
  
  @Override
  protected void onResultError(CommResultError error) {
  }
  
  public void handleMiPushToken(MiPushToken token) {
  }

}
