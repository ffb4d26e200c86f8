/*
 * Runs a BDPushTokenTask on the given MartianActivity and passes the received data, cast to
 * BDPushToken, to handleBdPushToken, whose body is empty. Errors and loading state are ignored as
 * well.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.BDPushToken;
import com.lordarex.rpaccount.account.task.auth.BDPushTokenTask;

class BdPushTokenCallback extends BDPushTokenTask {

    BdPushTokenCallback(MainActivity activity,
                        MartianActivity httpActivity) {
      super(httpActivity);
      this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onDataReceived(Object data) {
      // The cast throws ClassCastException if the task delivers any other type.
      handleBdPushToken((BDPushToken) data);
    }

    @Override
    protected void onResultError(CommResultError error) {
    }

    @Override
    protected void showLoading(boolean flag) {
    }

    public void handleBdPushToken(BDPushToken response) {
    }

  }
