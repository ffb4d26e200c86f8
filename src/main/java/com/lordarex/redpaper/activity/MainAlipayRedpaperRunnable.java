/*
 * Runnable that passes one AlipayRedpaper, captured at construction, to
 * MainActivity.showFloatingRedpaper, so the call can be posted or delayed.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.apptask.data.AlipayRedpaper;

class MainAlipayRedpaperRunnable implements Runnable {
  
  final MainActivity activity;
  final AlipayRedpaper redpaper;
  
  MainAlipayRedpaperRunnable(MainActivity activity, AlipayRedpaper redpaper) {
    this.activity = activity;
    this.redpaper = redpaper;
  }

  @Override
  public void run() {
    activity.showFloatingRedpaper(redpaper);
  }
}
