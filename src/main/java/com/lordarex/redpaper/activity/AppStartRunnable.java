package com.lordarex.redpaper.activity;

/**
 * Runs the splash timeout, which is skipped once onTaskShown has set adShown.
 */
class AppStartRunnable implements Runnable {
  final AppStart appStart;
  
  AppStartRunnable(AppStart appStart) {
    this.appStart = appStart;
  }

  @Override
  public void run() {
    // jump to main activity unless an ad is being shown.
    if (!appStart.adShown) {
      appStart.jumpToMain();
    }
  }

}
