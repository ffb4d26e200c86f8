/*
 * Stand-in for the Longyun ad aggregator SDK's splash listener, implemented by AppStart. The
 * liblyad AdManager stand-in only ever calls onAdFailed.
 */
package com.longyun.juhe_sdk.interfaces;

import android.view.ViewGroup;

public interface AdViewSplashListener {

  void onAdClick(String key);

  void onAdDisplay(String key);

  void onAdClose(String key);

  void onAdRecieved(String key);

  void onAdFailed(String error);

  void onAdSplashNotifyCallback(String key, ViewGroup container, int type, int value);
}
