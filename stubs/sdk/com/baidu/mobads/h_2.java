/*
 * Stand-in for the Baidu ad SDK's (obfuscated) interstitial ad. Here no ad is found: a() (load)
 * reports a(String) (failed) to the listener on the main thread; a(Activity) shows nothing.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h_2 {

  private i listener;

  public h_2(Context context, String slotId) {
  }

  public void a(i listener) {
    this.listener = listener;
  }

  public void a() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) {
        listener.a("no ad");
      }
    });
  }

  public void a(Activity activity) {
  }
}
