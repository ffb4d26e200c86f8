package com.lordarex.alihb.fragment;

/**
 * Passes the flag to setPullTaskState on whatever thread runs it.
 */
class FlagSetRunnable implements Runnable {
  final RedpaperHomeFragment fragment;
  final boolean flag;
  FlagSetRunnable(RedpaperHomeFragment f, boolean r) {
    fragment = f;
    flag = r;
  }
  @Override
  public void run() {
    fragment.updateVipCountdownState(flag);
  }
}
