/*
 * Receives the result of a fresh grab started by HomepageFreshGrabTask. For a returned user, the
 * cached account is changed locally, with its fresh flag cleared and its money raised, and the
 * income text is redrawn. With no cached account, the red paper data is fetched instead. In both
 * cases the grab user list screen opens with the grabbed amount.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.activity.virtual.WXVirtualFreshGrabUsersListActivity;
import com.lordarex.rpaccount.account.activity.GrabFreshUserListActivity;
import com.lordarex.rpaccount.account.helper.FreshGrabManager;
import com.lordarex.rpaccount.account.response.RPFreshGrabUser;

class FreshGrabCallback implements FreshGrabManager.Callback {

  final HomepageFreshGrabTask parent;

  FreshGrabCallback(HomepageFreshGrabTask parent) {
    this.parent = parent;
  }

  @Override
  public void onFreshGrabUser(RPFreshGrabUser user) {
    // A null user changes no account and opens no screen.
    if (user != null) {
      if (WXConfigSingleton.getInstance().accountManager != null
          && WXConfigSingleton.getInstance().accountManager.getAccount() != null) {
        WXConfigSingleton.getInstance().accountManager.getAccount().setFresh_redpaper(0);
        // The sum is kept locally without a server round trip: a balance of 5 and a grab of 2 give
        // 7.
        WXConfigSingleton.getInstance().accountManager.getAccount()
            .setMoney(WXConfigSingleton.getInstance().accountManager.getAccount().getMoney() + user.getMoney());
        parent.activity.refreshIncomeText();
      } else {
        parent.activity.fetchRedPaperData();
      }
      parent.activity.openActivity(WXVirtualFreshGrabUsersListActivity.class,
              GrabFreshUserListActivity.buildBundle(user.getMoney()));
    }
  }

  @Override
  public void onLoading(boolean loading) {
  }

  @Override
  public void onFinish() {
  }

}
