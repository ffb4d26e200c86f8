package com.lordarex.alihb.fragment;

/**
 * Passes the flag to updateNormalCountdownState on whatever thread runs it.
 */
class NormalCountdownRunnable implements Runnable {
  final RedpaperHomeFragment fragment;
  final boolean flag;
  NormalCountdownRunnable(RedpaperHomeFragment f, boolean r) {
    fragment = f;
    flag = r;
  }
  @Override
  public void run() {
    fragment.updateNormalCountdownState(flag);
  }
}
