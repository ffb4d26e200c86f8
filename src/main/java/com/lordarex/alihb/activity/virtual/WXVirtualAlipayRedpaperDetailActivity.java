/*
 * Red packet detail screen built on VirtualRedpaperDetailActivity that fills in the base class's
 * hooks for opening results, user lists, sharing, login, VIP gating and ad visibility, and drives
 * several ad sources. shouldShowAds governs the ads: onCreate hides the ad view or attaches a
 * listener, onStart requests native ads, and an ad click either starts appTask's download or opens
 * adsUrl in a web view. A grabbed amount opens a result screen with request code 888, and a
 * RESULT_OK return from it reloads the interstitial ad. This class sets the shared flag reported
 * by isShared only when neither Weixin nor QQ is installed.
 */
package com.lordarex.alihb.activity.virtual;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.db.ta.sdk.InterstitialTm;
import com.db.ta.sdk.NonStandardTm;
import com.obdabex.sdk.dsp.dsp_out.IntersititialAdDsp;
import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.alihb.R;
import com.lordarex.redpaper.activity.AdsActivity;
import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.analytics.AppDownloadHelper;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.util.AdReporter;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.apptask.utils.AppTaskTracker;
import com.lordarex.apptask.util.ShareHelper;
import com.lordarex.libjesgoo.ObdabexAdHelper;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.rpaccount.account.activity.GrabedRedpaperDetailActivity;
import com.lordarex.rpaccount.account.activity.RedpaperUsersListActivity;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;

public class WXVirtualAlipayRedpaperDetailActivity extends VirtualRedpaperDetailActivity
    implements SplashADListener {
  
  private SplashAD splashAd;
  private ViewGroup splashContainer;
  private ViewGroup adsContainer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // splashContainer is looked up before any splash ad exists, because loadSplashAd and the
    // splash callbacks below use it.
    splashContainer = (ViewGroup) findViewById(R.id.ll_splash_ads);
    // With ads off the ad view is hidden and gets no listener; otherwise a WebAdsListener bound to
    // this activity is attached.
    if (!shouldShowAds()) {
      getAdsView().setAdsVisible(false);
    } else {
      getAdsView().setAdsListener(new WebAdsListener(this));
    }
  }

  /**
   * Holds the interstitial created by the most recent loadObdabexAd call.
   */
  IntersititialAdDsp interstitialAd;
  final void loadObdabexAd() {
    interstitialAd = ObdabexAdHelper.createInterstitialAd(this, new ObdabexInterstitialListener(this));
  }

  private InterstitialTm interstitialTm;
  NonStandardTm nonStandardAd;
  /**
   * When set, an ad click starts this app's download instead of opening adsUrl.
   */
  AppTask appTask;
  /**
   * Boxed Boolean returned as-is by isShared; it starts false, and in this class only
   * shareRedpaper's fallback branch sets it to true.
   */
  Boolean shared = false;

  /**
   * Releases both ad objects before the base class tears down; either can be null if its load
   * method never ran or the API level check skipped it.
   */
  @Override
  protected void onDestroy() {
    if (interstitialTm != null) {
      interstitialTm.destroy();
    }
    if (nonStandardAd != null) {
      nonStandardAd.destroy();
    }
    super.onDestroy();
  }

  /**
   * Any earlier interstitial is destroyed before it is replaced, so at most one exists. Below API
   * level 14 nothing loads and interstitialTm keeps its old value.
   */
  public void loadInterstitialAd() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      if (interstitialTm != null) {
        interstitialTm.destroy();
      }
      interstitialTm = new InterstitialTm(this);
      interstitialTm.setAdListener(new TuiaInterstitialListener(this));
      interstitialTm.loadAd(1560);
    }
  }

  /**
   * Also limited to API level 14 and up. Below that nonStandardAd stays null, so onAdsClick skips
   * adClicked and onDestroy skips destroy.
   */
  public void loadNonStandardAd() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      nonStandardAd = new NonStandardTm(this);
      nonStandardAd.loadAd(1609); // tuia说明，表示1609位非标数据位置标识
      nonStandardAd.setAdListener(new TuiaNativeAdListener(this));
    }
  }
  
 /**
  * Returns true with probability one half, since Math.random is uniform over [0, 1).
  */
 public static boolean coinFlip() {
   return Math.random() < 0.5;
 }
 
 /**
  * Passes this activity as the SplashADListener, so the callbacks at the end of the class show and
  * hide splashContainer.
  */
 void loadSplashAd(String appId, String posId) {
   splashAd = new SplashAD(this, splashContainer, appId, posId, this);
 }
 
 @Override
 protected void onStart() {
   super.onStart();
   // Native ads are requested on every start, not only on creation, whenever shouldShowAds allows
   // them.
   if (shouldShowAds()) {
     new AppTaskListCallback(this).execute("http://api.redpaper.example/redpaper/dv/get_sm_native_ads.do");
   }
 }
  

/**
 * Native ad data whose click is reported when the ad view is clicked; while null, no report is
 * sent.
 */
SMNativeAdsResult nativeAdsResult;
@Override
protected void onAdsClick() {
  super.onAdsClick();
  if (nativeAdsResult != null) {
    AdReporter.reportClick(nativeAdsResult);
  }
  // An app task takes priority: its download starts, and the tracking event, web page and
  // nonStandardAd click report are all skipped.
  if (appTask != null) {
    AppDownloadHelper.startAppTask(this, appTask, new AppTaskDownloadListener(this));
  } else {
    AppTaskTracker.trackEvent(this, "tuia", "redpaper_detail");
    WebViewActivity.startWebViewActivity(this, adsUrl, true);
    if (nonStandardAd != null) {
      nonStandardAd.adClicked();
    }
  }

}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  // 888 matches the request code openRedpaperResult uses for a grabbed amount; the interstitial
  // reloads only on a RESULT_OK return.
  if (requestCode == 888) {
    if (resultCode == RESULT_OK) {
      reloadInterstitialAd();
    }
  }
  // result of a QQ share
  if (requestCode == 10104) {  
    QQAPIInstance.getInstance().setQQActivityResult(requestCode, resultCode, data);  
  }
  // The two checks are independent and super runs last, so the base class still sees every result,
  // including the 888 and QQ ones.
  super.onActivityResult(requestCode, resultCode, data);
}

  @Override
  public void openRedpaperResult(long vrid, int money) {
    // A positive amount opens the grabbed-detail screen for a result; zero or a negative amount
    // goes straight to the users list, which also receives the amount.
    if (money > 0) {
      openActivityForResult(WXVirtualGrabedRedpaperDetailActivity.class,
          GrabedRedpaperDetailActivity.createBundle(vrid, money), 888);
    } else {
      openActivity(WXVirtualRedpaperUsersListActivity.class, RedpaperUsersListActivity.createBundle(vrid, money));
    }
  }

  @Override
  public void openRedpaperUsersList(long vrid) {
    // This bundle carries only the packet id, with no amount.
    openActivity(WXVirtualRedpaperUsersListActivity.class, RedpaperUsersListActivity.createBundle(vrid));
  }

  @Override
  public Boolean isShared() {
    return shared;
  }

  @Override
  public void shareRedpaper() {
    // Prefers Weixin, then QQ Zone if the QQ package is installed; with neither, the packet is
    // just marked shared, so isShared returns true without any share.
    if (WeixinShareManager.getInstance().wxApi.isWXAppInstalled()) {
      shareToWeixin(
          this,
          "我在【" + getString(R.string.app_name) + "】抢千元现金红包，你也快来一起抢吧！！！",
          "我在【" + getString(R.string.app_name) + "】抢千元现金红包，你也快来一起抢吧！！！",
          WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
    } else if (AppTaskInstallUtils.isAppInstalled(this,
        "com.tencent.mobileqq")) {
      shareToQzone(this, "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
          "分享" + getString(R.string.app_name),
          "我在【" + getString(R.string.app_name) + "】抢千元现金红包，你也快来一起抢吧！！！",
          WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
    } else {
      shared = true;
    }
  }

  /**
   * The listener receives both this activity and ctx; the launcher icon drawable is passed along
   * with the title, description and link.
   */
  public void shareToWeixin(final Activity ctx, String title, String desc, String link) {
    WeixinShareManager.getInstance().shareToSession(title, desc, link, R.drawable.ic_launcher,
        new WeixinCircleShareListener(this, ctx));
  }

  public void shareToQzone(final Activity ctx, String imageUrl, String title, String desc,
      String targetUrl) {
    // The Qzone share call takes a list of image URLs, so the single image is wrapped in a
    // one-item list.
    ArrayList<String> imageUrls = new ArrayList<String>();
    imageUrls.add(imageUrl);
    QQAPIInstance.getInstance().startQzoneShare(ctx, title, desc, targetUrl, imageUrls,
        new QQShareListener(this, ctx));
  }

@Override
public Boolean checkVipRequired(int numBlur) {
	// Returns true, after showing a prompt and opening AdsActivity, only for numBlur 1 or 4 when
	// the user is not VIP. For example, numBlur 2 returns false whatever the VIP state.
	Boolean ret = false;
	 if ((numBlur == 1 || numBlur == 4) &&!WXConfigSingleton.getInstance().isVip()) {
     showMessage("开通VIP才能抢哦~");
     openActivity(AdsActivity.class);
     ret = true;
 }	 
  return ret;
}

private void reloadInterstitialAd() {
  // Skipped while the activity is finishing, so a closing screen does not create a new ad.
  if (!isFinishing()) {
    loadInterstitialAd();
  }
}

@Override
public void requestLogin() {
  // With no accountManager the login request is silently dropped.
  if (WXConfigSingleton.getInstance().accountManager != null) {
    WXConfigSingleton.getInstance().accountManager.login(WXVirtualAlipayRedpaperDetailActivity.this,
        new AlipayDetailAccountListener(this));
  }
}

@Override
public void showSharePopupWindow(View v) {
  // Uses the same title, image and configured share link as the other share paths in this class.
  ShareHelper.showSharePopup(this, v, "分享" + getString(R.string.app_name), "我在【"
      + getString(R.string.app_name) + "】抢千元现金红包，你也快来一起抢吧！！！",
      "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
      WXConfigSingleton.getInstance().configManager.getOptions().getShareLink());
}

@Override
public boolean shouldShowAds() {
  // Forced ads override hiding, so only the case of hidden and not forced returns false.
  return !WXConfigSingleton.getInstance().isAdsHidden() || WXConfigSingleton.getInstance().isAdsForced();
}

@Override
public void onADDismissed() {
  // The splash area is hidden once the splash ad is dismissed.
  splashContainer.setVisibility(View.GONE);
}

/**
 * With no ad, splashContainer keeps the visibility it already had.
 */
@Override
public void onNoAD(AdError error) {
  
}

@Override
public void onADPresent() {
  // The splash area is shown only when an ad is actually presented.
  splashContainer.setVisibility(View.VISIBLE);
}

@Override
public void onADClicked() {
}

@Override
public void onADTick(long millisUntilFinished) {
  
}
}
