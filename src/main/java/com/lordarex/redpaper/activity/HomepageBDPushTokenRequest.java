/*
 * Requests a BD push token through BDPushTokenTask on behalf of MainActivity. The result is cast
 * to BDPushToken and passed to handleBDPushToken, whose body is empty, so neither success nor
 * error changes any state.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.task.auth.BDPushTokenTask;
import com.lordarex.rpaccount.account.response.BDPushToken;

class HomepageBDPushTokenRequest extends BDPushTokenTask {
  
  final MainActivity activity;
  
  HomepageBDPushTokenRequest(
      MainActivity activity, MartianActivity context) {
    super(context);
    this.activity = activity;
  }
  
  @Override
  protected void showLoading(boolean loading) {
  }
  
  @Override
  protected void onResultError(CommResultError error) {
  }

  @Override
  public void onDataReceived(Object result) {
    // The cast throws ClassCastException if the task delivers any other type.
    BDPushToken token = (BDPushToken) result;
    handleBDPushToken(token);
  }

  public void handleBDPushToken(BDPushToken token) {
  }
}
