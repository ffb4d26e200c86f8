/*
 * Stand-in for the GDT ad SDK (com.qq.e) splash listener, implemented by the app's splash
 * screens. The SplashAD stand-in only ever calls onNoAD.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {

  void onADDismissed();

  void onNoAD(AdError error);

  void onADPresent();

  void onADClicked();

  void onADTick(long millisUntilFinished);
}
