/*
 * Supplies the app-specific actions of the redpaper users list: opening the account money detail
 * and sharing. Sharing uses one of two popups. A QR code popup naming the amount is shown when
 * there is a nonzero amount and a bitmap. A plain invitation popup is shown otherwise.
 */
package com.lordarex.alihb.activity.virtual;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.redpaper.activity.AccountMoneyDetailActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.rpaccount.account.activity.RedpaperUsersListActivity;
import com.lordarex.rpauth.util.DateFormatter;

public class WXVirtualRedpaperUsersListActivity extends RedpaperUsersListActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void showMoneyDetail() {
    this.openActivity(AccountMoneyDetailActivity.class);
  }

  @Override
  public void shareUsersRedpaper(View shareButtonView, int currentMoney,
      Bitmap qrcodeBitmap) {
    // Both a nonzero amount and a bitmap are needed for the QR path. For example, an amount of 0
    // with a bitmap falls to the plain popup, while a negative amount with a bitmap takes the QR
    // path.
    if (currentMoney != 0 && qrcodeBitmap != null) {
      String shareContent = "【" + getString(R.string.app_name) + "】我在现金红包抢到" + DateFormatter.formatMoney(currentMoney)
              + "元，谁敢与我一战！"
              + "http://link.example/share";
      // UsersListCallback receives the result of the QR share; the plain popup in the else branch
      // is given no callback.
      ShareHelper.showQrcodeSharePopup(this, shareButtonView, qrcodeBitmap,
          "分享" + getString(R.string.app_name),
          shareContent,
          "http://img.example/share_icon.jpg",
          WXConfigSingleton.getInstance().configManager.getOptions().getShareLink(), new UsersListCallback(this));
    } else {
      ShareHelper
          .showSharePopup(this, shareButtonView, "分享"
                  + getString(R.string.app_name), "我在【" + getString(R.string.app_name)
                  + "】抢千元现金红包，你也快来一起抢吧！！！",
              "http://img.example/share_icon.jpg",
              WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
    }
  }
}
