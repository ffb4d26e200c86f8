/*
 * Handles a newcomer red-packet grab result. When an account is cached, it clears the account's
 * fresh_redpaper mark, adds the grabbed money to the balance and refreshes the income text. In
 * either case it then opens the grab users list with that money. A null response does nothing, and
 * loading and finish events are ignored.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alihb.activity.virtual.WXVirtualFreshGrabUsersListActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.rpaccount.account.activity.GrabFreshUserListActivity;
import com.lordarex.rpaccount.account.response.RPFreshGrabUser;
import com.lordarex.rpaccount.account.helper.FreshGrabManager;

class MainFreshGrabCallback implements FreshGrabManager.Callback {

    MainFreshGrabCallback(MainActivity activity) {
      this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onFreshGrabUser(RPFreshGrabUser response) {
      if (response != null) {
        if (WXConfigSingleton.getInstance().accountManager != null
            && WXConfigSingleton.getInstance().accountManager.getAccount() != null) {
          WXConfigSingleton.getInstance()
              .accountManager.getAccount().setFresh_redpaper(0);
          // The balance is updated by reading, adding and writing the cached account: a cached 100
          // plus a grabbed 30 stores 130.
          WXConfigSingleton.getInstance()
              .accountManager.getAccount().setMoney(
                  WXConfigSingleton.getInstance()
                      .accountManager.getAccount().getMoney()
                      + response.getMoney());
          activity.refreshIncomeText();
        }
        // Opened even when no account is cached, so the list still receives the grabbed amount.
        activity.openActivity(
            WXVirtualFreshGrabUsersListActivity.class,
            GrabFreshUserListActivity.buildBundle(response.getMoney()));
      }
    }

    @Override
    public void onLoading(boolean loading) {

    }

    @Override
    public void onFinish() {

    }


  }
