/*
 * Stand-in for the Obdabex ad SDK's ad view (banner, splash, interstitial). Here no ad is ever
 * found: once a listener is set it gets onAdFailed on the main thread, so the app's own fallback
 * runs; the view stays empty and showInterstialAd shows nothing.
 */
package com.obdabex.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  public AdView(Context context, AdSize size, String slotId) {
    super(context);
  }

  public static void preLoad(Context context) {
  }

  public void setListener(final AdViewListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
  }

  public void showInterstialAd() {
  }

  public interface AdViewListener {

    void onAdReady(AdView adView);

    void onAdFailed(String reason);

    void onAdShow();

    void onAdClick();

    void onEvent(String event);
  }
}
