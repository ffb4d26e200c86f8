/*
 * Stand-in for the GDT ad SDK (com.qq.e) native ad item. The NativeAD stand-in never delivers
 * one, so this only gives the app's ad listeners their type.
 */
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {

  String getTitle();

  String getDesc();

  boolean isAPP();

  String getIconUrl();

  String getImgUrl();

  void onExposured(View view);

  void onClicked(View view);
}
