/*
 * Supplies the app-specific parts of the friend redpaper screen from
 * VirtualFriendRedpaperActivity: share texts and links, login, option flags and ad loading.
 * onCreate finds the floating ad container, then loads an app wall into it and a non-standard Tuia
 * ad. onDestroy releases each of these only if it was created. Share links and feature flags are
 * read from the configManager options in WXConfigSingleton on every call, and the user name comes
 * from its accountManager. App task clicks go to AppDownloadHelper, while clicks on the Tuia card
 * are tracked and forwarded to nonStandardAd.
 */
package com.lordarex.alihb.activity.virtual;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.db.ta.sdk.AppWallView;
import com.db.ta.sdk.NonStandardTm;
import com.lordarex.alihb.R;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.utils.AppTaskTracker;
import com.lordarex.rpaccount.account.activity.VirtualFriendRedpaperActivity;
import com.lordarex.rpauth.util.DateFormatter;

public class WXVirtualFriendRedpaperActivity extends VirtualFriendRedpaperActivity {
  /**
   * Created only by loadNonStandardAd on API 14 and above; it stays null otherwise, which both
   * onTuiaAdClick and onDestroy check for.
   */
  NonStandardTm nonStandardAd;
  private FrameLayout redpaperAdContainer;
  private AppWallView appWallView;
  /**
   * Returned as-is by getShareTitle and getShareContent; both start empty and this class only
   * reads them.
   */
  String shareTitle = "";
  String shareContent = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The container has to be looked up before loadAppWall runs, because that method makes it
    // visible and adds the wall view to it.
    redpaperAdContainer = (FrameLayout) findViewById(R.id.fr_float_ads_view);
    loadAppWall();
    loadNonStandardAd();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (appWallView != null) {
      appWallView.destroy();
    }
    if (nonStandardAd != null) {
      nonStandardAd.destroy();
    }
  }

  public void loadAppWall() {
    // Ads are skipped when hidden unless also forced; for example, hidden and forced both true
    // still loads the wall.
    if (WXConfigSingleton.getInstance().isAdsHidden()
        && !WXConfigSingleton.getInstance().isAdsForced()) {
      return;
    }
    // Below API 14 nothing is created and appWallView stays null, which onDestroy checks before
    // destroying it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      // 创建并设置 AppWallView
      appWallView = new AppWallView(this, null);
      redpaperAdContainer.setVisibility(View.VISIBLE);
      redpaperAdContainer.addView(appWallView);
      appWallView.setAdListener(new AppWallAdListener(this));
      appWallView.loadAd(1558);
    }
  }

  @Override
  public void showSharePopupWindow(View shareButtonView) {
    // The popup text uses getUserName, so a signed-out user appears as 我, and the link comes from
    // getShareLink.
    ShareHelper.showSharePopup(this, shareButtonView, "分享"
            + getString(R.string.app_name), getUserName()
            + "刚刚偷走了你一个现金红包，赶快去抢回来！！！", "http://img.example/share_icon.jpg",
        getShareLink());
  }

  @Override
  public String getStealShareText(int money) {
    // A positive amount names the sum, formatted by DateFormatter.formatMoney; zero or a negative amount
    // falls back to the wording without a sum.
    return money > 0 ? getUserName() + "刚刚偷走了你" + DateFormatter.formatMoney(money)
        + "元现金红包，赶快抢回来！！！" :
        getUserName() + "刚刚偷走了你一个现金红包，赶快抢回来！！！";
  }

  @Override
  public void requestLogin() {
    // Without an accountManager, the login request is dropped silently; otherwise
    // FriendRedpaperAccountListener receives the outcome.
    if (WXConfigSingleton.getInstance().accountManager != null)
      WXConfigSingleton.getInstance().accountManager.login(this,
          new FriendRedpaperAccountListener(this));
  }

  @Override
  public String getShareLink() {
    return WXConfigSingleton.getInstance().configManager.getOptions().getShareLink();
  }

  @Override
  public String getInviteShareLink() {
    return WXConfigSingleton.getInstance().configManager.getOptions().getInviteShareLink();
  }

  @Override
  public boolean isAllTuiaShare() {
    return WXConfigSingleton.getInstance().configManager.getOptions().allTuiaShare;
  }

  @Override
  public String getUserName() {
    // Falls back to 我 when there is no accountManager or no current user; the nickname itself is
    // returned without any check.
    return WXConfigSingleton.getInstance().accountManager != null &&
        WXConfigSingleton.getInstance().accountManager.getUser() != null ?
        WXConfigSingleton.getInstance().accountManager.getUser().getNickname() : "我";
  }

  @Override
  public void startActiveActivity() {
    this.openActivity(WXVirtualFriendRedpaperActiveActivity.class);
  }

  @Override
  public boolean isInviteLinkEnabled() {
    return WXConfigSingleton.getInstance().configManager.getOptions().enableInviteLink;
  }

  @Override
  public boolean isTuiaShareEnabled() {
    return WXConfigSingleton.getInstance().configManager.getOptions().enableTuiaShare;
  }

  @Override
  public String getShareTitle() {
    return shareTitle;
  }

  @Override
  public String getShareContent() {
    return shareContent;
  }

  @Override
  public void onAppTaskClick(AppTask task) {
    // A null task is ignored instead of being passed to AppDownloadHelper.
    if (task == null) {
      return;
    }
    AppDownloadHelper.startAppTask(this, task, new FriendTaskListener(this));
  }

  @Override
  public void onTuiaAdClick() {
    // The click is tracked and forwarded only when the ad exists, so on devices below API 14 a
    // card click does nothing.
    if (nonStandardAd != null) {
      AppTaskTracker.trackEvent(this, "tuia", "float_redpaper_card_share");
      nonStandardAd.adClicked();
    }
  }

  public void loadNonStandardAd() {
    // Uses the same API 14 gate as loadAppWall, but this ad does not check the hidden or forced ad
    // settings.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      nonStandardAd = new NonStandardTm(this);
      nonStandardAd.loadAd(1610);
      nonStandardAd.setAdListener(new TuiaAdListener(this));
    }
  }

}
