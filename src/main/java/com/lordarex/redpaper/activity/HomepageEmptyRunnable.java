/*
 * A Runnable holding MainActivity whose run does nothing.
 */
package com.lordarex.redpaper.activity;

class HomepageEmptyRunnable implements Runnable {

  final MainActivity activity;
  
  HomepageEmptyRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
  }
};
