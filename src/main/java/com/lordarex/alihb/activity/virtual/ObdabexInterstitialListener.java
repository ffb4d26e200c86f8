/*
 * Receives callbacks from the Obdabex interstitial SDK for the Alipay redpaper detail screen. When
 * the ad reports ready, it clears the screen's loading indicator and calls loadAd on the screen's
 * interstitialAd. Failure, click and show events are only logged.
 */
package com.lordarex.alihb.activity.virtual;

import com.obdabex.sdk.dsp.DspFailInto;
import com.obdabex.sdk.dsp.dsp_out.IntersititialAdDsp;
import com.lordarex.libmars.utils.Logger;

import org.json.JSONObject;

class ObdabexInterstitialListener extends IntersititialAdDsp.InterAdDspListener {
  /**
   * Screen whose loading view and interstitialAd field are used when the ad becomes ready.
   */
  final WXVirtualAlipayRedpaperDetailActivity activity;

  ObdabexInterstitialListener(WXVirtualAlipayRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdReady() {
    Logger.debug(this, "Obdabex inter ready.");
    // The loading view is turned off before interstitialAd is read, so that field must already be
    // set on the activity when this callback arrives.
    activity.getLoadingView().setLoading(false);
    activity.interstitialAd.loadAd();
  }

  @Override
  public void onAdFailed(DspFailInto dspFailInto) {
    // A failure is only logged, so the loading view is left in whatever state it had.
    Logger.debug(this, "Obdabex inter failed.");
  }

  @Override
  public void onAdClick(JSONObject jsonObject) {
    Logger.debug(this, "Obdabex inter clicked.");
  }

  @Override
  public void onAdShow(JSONObject jsonObject) {
    Logger.debug(this, "Obdabex inter show.");
  }
}
