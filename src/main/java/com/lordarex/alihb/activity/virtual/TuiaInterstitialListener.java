package com.lordarex.alihb.activity.virtual;

import com.db.ta.sdk.TmListener;
import com.lordarex.libmars.utils.Logger;

/**
 * The Tuia interstitial of the detail screen found no ad; the screen stays as it is.
 */
class TuiaInterstitialListener implements TmListener {
  final WXVirtualAlipayRedpaperDetailActivity activity;

  TuiaInterstitialListener(WXVirtualAlipayRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailedToReceiveAd() {
    Logger.debug(this, "Tuia interstitial: no ad.");
  }
}
