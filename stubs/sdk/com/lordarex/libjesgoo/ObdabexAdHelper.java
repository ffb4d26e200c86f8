/*
 * Stand-in for the app maker's wrapper over the Obdabex DSP: loads the interstitial of its fixed
 * slot. The DSP stand-ins behind it find no ad.
 */
package com.lordarex.libjesgoo;

import android.app.Activity;

import com.obdabex.sdk.dsp.dsp_out.IntersititialAdDsp;

public class ObdabexAdHelper {

  private static final String INTERSTITIAL_SLOT = "obdabex_interstitial";

  public static IntersititialAdDsp createInterstitialAd(Activity activity,
      IntersititialAdDsp.InterAdDspListener listener) {
    IntersititialAdDsp ad = new IntersititialAdDsp(activity, listener);
    ad.loadIntersititial(activity, INTERSTITIAL_SLOT);
    return ad;
  }
}
