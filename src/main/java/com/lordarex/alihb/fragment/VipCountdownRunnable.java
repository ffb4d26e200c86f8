package com.lordarex.alihb.fragment;

/**
 * Passes the flag to updateVipCountdownState on whatever thread runs it.
 */
class VipCountdownRunnable implements Runnable {
  final RedpaperHomeFragment fragment;
  final boolean flag;
  VipCountdownRunnable(RedpaperHomeFragment f, boolean r) {
    fragment = f;
    flag = r;
  }
  @Override
  public void run() {
    fragment.updateVipCountdownState(flag);
  }
}
