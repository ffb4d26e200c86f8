package com.lordarex.alihb.fragment;

/**
 * Passes the flag to togglePullTaskHint on whatever thread runs it.
 */
class FlagRefreshRunnable implements Runnable {
  final RedpaperHomeFragment fragment;
  final boolean flag;
  FlagRefreshRunnable(RedpaperHomeFragment f, boolean a) {
    fragment = f;
    flag = a;
  }
  @Override
  public void run() {
    fragment.updatePollCountdownState(flag);
  }
}
