/*
 * Fresh-user grab list screen that supplies GrabFreshUserListActivity with its account money
 * detail target and its share popup. The share text depends on the money amount the caller passes
 * in.
 */
package com.lordarex.alihb.activity.virtual;

import android.os.Bundle;
import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.redpaper.activity.AccountMoneyDetailActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.rpaccount.account.activity.GrabFreshUserListActivity;
import com.lordarex.rpauth.util.DateFormatter;

public class WXVirtualFreshGrabUsersListActivity extends GrabFreshUserListActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void showAccountMoneyDetail() {
    openActivity(AccountMoneyDetailActivity.class);
  }

  @Override
  public void onShareClick(View v, int money) {
    // Zero money shares a general invitation. Any other amount, negative included, shares a boast
    // with the amount formatted by DateFormatter.formatMoney. Both use the same title, image and
    // configured share link.
    if (money == 0) {
      ShareHelper.showSharePopup(this, v, "分享" + getString(R.string.app_name),
          "我在【" + getString(R.string.app_name) + "】抢千元现金红包，你也快来一起抢吧！！！",
          "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
          WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
    } else {
      ShareHelper.showSharePopup(this, v, "分享" + getString(R.string.app_name),
          "【" + getString(R.string.app_name) + "】我在现金红包抢到"
              + DateFormatter.formatMoney(money) + "元，谁敢与我一战！",
          "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
          WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
    }
  }

}
