/*
 * Receives the result of an account load through AccountHelper's listener. For a non-null account
 * it stores the account in the shared WXConfigSingleton account manager and signals VIP activation
 * when getIsVip() is positive. It then asks the activity to redraw its account info. Errors, the
 * no-account case and loading changes are ignored.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.rpaccount.account.AccountHelper;
import com.lordarex.rpaccount.account.response.RPAccount;

class AccountCallback implements AccountHelper.OnAccountListener {
    AccountCallback(AccountActivity activity) {
      this.activity = activity;
    }

    final AccountActivity activity;

    @Override
    public void onAccountLoaded(RPAccount response) {
      if (response != null) {
        WXConfigSingleton.getInstance().accountManager.setAccount(response);
        if (response.getIsVip() > 0) {
          WXConfigSingleton.getInstance().onVipActivated();
        }
        // Runs after setAccount, so the redraw reads the account just stored.
        activity.refreshAccountInfo();
      }
    }

    @Override
    public void onError(
        CommResultError error) {
    }

    @Override
    public void onNoAccount() {
    }

    @Override
    public void onLoading(
        boolean flag) {
      
    }

  }
