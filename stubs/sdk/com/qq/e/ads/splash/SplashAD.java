/*
 * Stand-in for the GDT ad SDK (com.qq.e) splash ad. Here it shows nothing in the container and
 * reports "no ad" to its listener on the main thread, so the app's own fallback runs.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

  public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
      final SplashADListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError()));
  }
}
