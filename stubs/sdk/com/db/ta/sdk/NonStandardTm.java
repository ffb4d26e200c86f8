/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk) non-standard ad (ad data the app shows itself).
 * Here loadAd finds no ad and reports onFailedToReceiveAd on the main thread, to the listener set
 * by then (the app sets it right after loadAd). Clicks and exposures go nowhere.
 */
package com.db.ta.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class NonStandardTm {

  private NsTmListener listener;

  public NonStandardTm(Activity activity) {
  }

  public void setAdListener(NsTmListener listener) {
    this.listener = listener;
  }

  public void loadAd(int slotId) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) {
        listener.onFailedToReceiveAd();
      }
    });
  }

  public void adClicked() {
  }

  public void adExposed() {
  }

  public void destroy() {
    listener = null;
  }
}
