/*
 * Runnable that passes one VirtualRedpaper and the immediate flag, both captured at construction,
 * to MainActivity.updateVirtualCountdown, so the update can be posted or delayed.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.rpaccount.account.response.VirtualRedpaper;

class MainVirtualRedpaperRunnable implements Runnable {

  final MainActivity activity;
  final VirtualRedpaper redpaper;
  final boolean immediate;

  MainVirtualRedpaperRunnable(
      MainActivity activity, VirtualRedpaper redpaper, boolean immediate) {
    this.activity = activity;
    this.redpaper = redpaper;
    this.immediate = immediate;
  }

  @Override
  public void run() {
    activity.updateVirtualCountdown(redpaper, immediate);
  }
  
}
