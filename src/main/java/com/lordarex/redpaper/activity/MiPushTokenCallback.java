/*
 * Runs a MiPushTokenTask on the given MartianActivity and passes the received data, cast to
 * MiPushToken, to handleMiPushToken, whose body is empty. Errors and loading state are ignored as
 * well.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.MiPushToken;
import com.lordarex.rpaccount.account.task.auth.MiPushTokenTask;

class MiPushTokenCallback extends MiPushTokenTask {

    MiPushTokenCallback(MainActivity activity,
                        MartianActivity httpActivity) {
      super(httpActivity);
      this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onDataReceived(Object data) {
      // The cast throws ClassCastException if the task delivers any other type.
      handleMiPushToken((MiPushToken) data);
    }

    @Override
    protected void showLoading(boolean loading) {
    }

    @Override
    protected void onResultError(CommResultError error) {
    }

    public void handleMiPushToken(MiPushToken response) {
    }
  }
