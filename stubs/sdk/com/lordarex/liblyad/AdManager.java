/*
 * Stand-in for the app maker's wrapper over the Longyun ad aggregator SDK. Here no ad is ever
 * found: splash and native requests report onAdFailed to their listener on the main thread, so
 * the app's own fallbacks run.
 */
package com.lordarex.liblyad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.longyun.juhe_sdk.interfaces.AdViewNativeListener;
import com.longyun.juhe_sdk.interfaces.AdViewSplashListener;

public class AdManager {

  private static final String NO_AD = "no ad";

  public static void init(Context context, String appKey, String[] slotIds) {
  }

  public static void showSplash(Activity activity, String appKey, ViewGroup container,
      final AdViewSplashListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(NO_AD));
  }

  public static void loadNativeAd(Activity activity, String appKey, int count,
      final AdViewNativeListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(NO_AD));
  }
}
