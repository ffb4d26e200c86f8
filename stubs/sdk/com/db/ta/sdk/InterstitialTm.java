/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk) interstitial. Here it shows nothing: loadAd finds
 * no ad and reports onFailedToReceiveAd to its listener on the main thread.
 */
package com.db.ta.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialTm {

  private TmListener listener;

  public InterstitialTm(Activity activity) {
  }

  public void setAdListener(TmListener listener) {
    this.listener = listener;
  }

  public void loadAd(int slotId) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) {
        listener.onFailedToReceiveAd();
      }
    });
  }

  public void destroy() {
    listener = null;
  }
}
