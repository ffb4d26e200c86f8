/*
 * Chooses which splash ad the Alipay redpaper detail screen loads once its web ads fragment
 * reports ad settings as loaded or failed. After a load, missing settings or an empty id fall back
 * to default ids. An enabled GDT flag loads the configured ids, and an obdabex priority loads the
 * Obdabex ad. After a failure, the priority field alone picks the next load. Clicks are handed to
 * WXConfigSingleton.
 */
package com.lordarex.alihb.activity.virtual;

import android.text.TextUtils;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.apptask.fragment.AdsWebViewFragment;

class WebAdsListener implements AdsWebViewFragment.AdsListener {
  final WXVirtualAlipayRedpaperDetailActivity activity;

  WebAdsListener(WXVirtualAlipayRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdsLoaded(AdsWebViewFragment adsFragment, WebpageAds ads) {
    // A null payload or either empty id loads the default ids, whatever the priority or GDT flag
    // says.
    if (ads == null
        || TextUtils.isEmpty(ads.gdtappid)
        || TextUtils.isEmpty(ads.gdtposid)) {
      // show default ads
      activity.loadSplashAd("GDT_APP_ID_PLACEHOLDER", "GDT_POS_ID_PLACEHOLDER");
      return;
    }
    if (ads.enableGDT) {
      activity.loadSplashAd(ads.gdtappid, ads.gdtposid);
      return;
    }
    // Checked after enableGDT, so an enabled GDT flag takes precedence over an obdabex priority.
    if (ads.priority.equals("obdabex")) {
      activity.loadObdabexAd();
      return;
    }
    if (!TextUtils.isEmpty(ads.gdtappid)
        && !TextUtils.isEmpty(ads.gdtposid)) {
      if (ads.enableGDT) {
        activity.loadSplashAd(ads.gdtappid, ads.gdtposid);
      }
    } else {
      // show default ads
      activity.loadSplashAd("GDT_APP_ID_PLACEHOLDER", "GDT_POS_ID_PLACEHOLDER");
    }
  }

  @Override
  public void onAdsFailed(AdsWebViewFragment adsFragment, WebpageAds ads) {
    // On failure, only a "gdt" or "obdabex" priority leads to another load; any other value loads
    // nothing.
    if (ads.priority.equals("gdt")) {
      // Under a gdt priority, the configured ids are used only when enableGDT is true; if either
      // id is empty, the default ids load regardless of the flag.
      if (!TextUtils.isEmpty(ads.gdtappid)
          && !TextUtils.isEmpty(ads.gdtposid)) {
        if (ads.enableGDT) {
          activity.loadSplashAd(ads.gdtappid, ads.gdtposid);
        }
      } else {
        activity.loadSplashAd("GDT_APP_ID_PLACEHOLDER", "GDT_POS_ID_PLACEHOLDER");
      }
    } else if (ads.priority.equals("obdabex")) {
      activity.loadObdabexAd();
    }
  }

  @Override
  public void onAdsClicked(AdsWebViewFragment adsFragment, WebpageAds ads) {
    // Click handling is left entirely to WXConfigSingleton, with the full ads payload.
    WXConfigSingleton.getInstance().handleAdsClick(ads);
  }
}
