/*
 * Runs three setup calls in order, the last of which loads the web config through
 * WXConfigSingleton's config manager; any exception from these calls is caught and ignored.
 */
package com.lordarex.alihb.fragment;

import com.lordarex.alihb.application.WXConfigSingleton;

class TipsDialogRunnable implements Runnable {
  final FriendRedpaperFragment owner;
  TipsDialogRunnable(FriendRedpaperFragment f) { owner = f; }
  @Override
  public void run() {
    try {
      org.a.a.b_2.a(new org.a.a.h_2());
      org.a.a.b_2.c(owner.getMartianActivity());
      WXConfigSingleton.getInstance().configManager.loadWebConfig();
    } catch (Exception e) {
    }
  }
}
