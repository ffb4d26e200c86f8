/*
 * Stand-in for the app maker's wrapper over the Obdabex DSP: loads the native ad of its fixed
 * slot. The DSP stand-ins behind it find no ad.
 */
package com.lordarex.libjesgoo;

import android.app.Activity;

import com.obdabex.sdk.NativeSize;
import com.obdabex.sdk.dsp.dsp_out.NativeAdDsp;

public class ObdabexAdLoader {

  private static final String NATIVE_SLOT = "obdabex_native";

  public static void loadNativeAd(Activity activity, NativeAdDsp.NativeAdDspListener listener) {
    new NativeAdDsp(activity, new NativeSize(), listener).loadNative(NATIVE_SLOT);
  }
}
