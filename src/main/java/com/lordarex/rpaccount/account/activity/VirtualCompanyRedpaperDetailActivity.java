package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.util.ShareHelper;

/**
 * A company or festival red packet: grabbed like the others, without a share first (a festival
 * packet's share came before this screen) and without ads.
 */
public abstract class VirtualCompanyRedpaperDetailActivity extends VirtualRedpaperDetailActivity {

  @Override
  public Boolean isShared() {
    return true;
  }

  /** Never needed: these packets ask for no share here. */
  @Override
  public void shareRedpaper() {
  }

  @Override
  public void showSharePopupWindow(View v) {
    ShareHelper.showSharePopup(this, v, "分享" + getString(R.string.app_name),
        "我在【" + getString(R.string.app_name) + "】抢" + redpaper.getTitle() + "，你也快来吧！",
        "", WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
  }

  @Override
  public boolean shouldShowAds() {
    return false;
  }
}
