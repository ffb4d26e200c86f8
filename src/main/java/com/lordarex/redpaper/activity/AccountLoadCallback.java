package com.lordarex.redpaper.activity;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task.auth.GetRPAccountTask;

class AccountLoadCallback extends GetRPAccountTask {

    AccountLoadCallback(MainActivity activity, MartianActivity httpActivity) {
      super(httpActivity);
      this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onDataReceived(Object data) {
      handleAccount((RPAccount) data);
    }

    @Override
    protected void onResultError(CommResultError error) {
    }

    @Override
    protected void showLoading(boolean loading) {
    }

    /**
     * Caches the loaded account and refreshes the mine tab and the income text. A null response
     * changes nothing.
     */
    public void handleAccount(RPAccount response) {
      if (response != null) {
        // Stores the account and redraws the mine tab from it.
        new HomepageAccountCallback(activity).onAccount(response);
        activity.refreshIncomeText();
        // A fresh_redpaper value of 1 triggers loading user info. MainFreshGrabCallback resets it
        // to 0 after a grab.
        if (response.getFresh_redpaper() == 1) {
          activity.loadUserInfo();
        }
      }
    }
  }
