/*
 * Stand-in for the Longyun ad aggregator SDK's native ad listener. onAdRecieved would get a list
 * of NativeAdModel; the liblyad AdManager stand-in only ever calls onAdFailed.
 */
package com.longyun.juhe_sdk.interfaces;

import java.util.ArrayList;

public interface AdViewNativeListener {

  void onAdFailed(String error);

  void onAdRecieved(String key, ArrayList ads);

  void onAdStatusChanged(String key, int status);
}
