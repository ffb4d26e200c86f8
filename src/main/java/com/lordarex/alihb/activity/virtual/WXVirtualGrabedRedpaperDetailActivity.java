/*
 * Fills in the app-specific parts of the grabbed redpaper detail screen: opening the users list
 * for a redpaper and sharing the grabbed amount with a QR code. The share text combines the app
 * name with the amount formatted by DateFormatter.formatMoney. A GrabedDetailCallback receives the
 * share result.
 */
package com.lordarex.alihb.activity.virtual;

import android.graphics.Bitmap;
import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.rpaccount.account.activity.GrabedRedpaperDetailActivity;
import com.lordarex.rpaccount.account.activity.RedpaperUsersListActivity;
import com.lordarex.rpauth.util.DateFormatter;

public class WXVirtualGrabedRedpaperDetailActivity extends GrabedRedpaperDetailActivity {

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  public void startUsersListActivity(long vrid) {
    // Routes to this package's users list screen, using the bundle built from the redpaper id
    // alone, with no amount.
    this.openActivity(WXVirtualRedpaperUsersListActivity.class,
        RedpaperUsersListActivity.createBundle(vrid));
  }

  @Override
  public void shareGrabedRedpaper(View shareToFriendButton, int money, Bitmap qrcode) {
    // The share link is read from the configManager options on each call, so it follows any change
    // to the loaded options.
    ShareHelper.showQrcodeSharePopup(this, shareToFriendButton, qrcode, "分享"
            + getString(R.string.app_name), "【" + getString(R.string.app_name) + "】我在现金红包抢到" + DateFormatter.formatMoney(money)
            + "元，谁敢与我一战！" + "http://link.example/share",
        "http://img.example/share_icon.jpg",
        WXConfigSingleton.getInstance().configManager.getOptions().getShareLink(),
        new GrabedDetailCallback(this));
  }
}
