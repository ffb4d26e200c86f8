package com.lordarex.redpaper.activity;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the splash logo animation; the splash goes on through its timer and ad callbacks.
 */
class SplashAnimatorListener extends AnimatorListenerAdapter {

  final AppStart appStart;

  SplashAnimatorListener(AppStart appStart) {
    this.appStart = appStart;
  }
}
