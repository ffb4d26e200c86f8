/*
 * Turns a native ad JSON payload from the Tuia SDK into the title and click URL shown on the
 * Alipay redpaper detail screen. It then clears the screen's appTask and reports an exposure
 * through nonStandardAd if that ad exists.
 */
package com.lordarex.alihb.activity.virtual;

import com.db.ta.sdk.NsTmListener;
import com.lordarex.alihb.data.TuiaResult;
import com.ta.utdid2.android.utils.StringUtils;

class TuiaNativeAdListener implements NsTmListener {
  final WXVirtualAlipayRedpaperDetailActivity activity;

  TuiaNativeAdListener(WXVirtualAlipayRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceiveAd(String json) {
    com.google.gson.Gson parser = new com.google.gson.Gson();
    TuiaResult ad = parser.fromJson(json, TuiaResult.class);
    // The payload is parsed with Gson into TuiaResult, and an ad missing either its title or its
    // click URL is dropped without touching the screen.
    if (StringUtils.isEmpty(ad.getAd_title())
        || StringUtils.isEmpty(ad.getClick_url())) {
      return;
    }
    activity.showAdDesc(ad.getAd_title());
    activity.setAdHomepageUrl(ad.getClick_url());
    activity.appTask = null;
    // An exposure is reported only after the title and URL are applied, and only when the screen
    // has a nonStandardAd.
    if (activity.nonStandardAd != null) {
      activity.nonStandardAd.adExposed();
    }
  }

  /**
   * Nothing is retried or shown when no ad arrives.
   */
  @Override
  public void onFailedToReceiveAd() {

  }
}
