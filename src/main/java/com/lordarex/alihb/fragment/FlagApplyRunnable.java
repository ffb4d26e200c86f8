package com.lordarex.alihb.fragment;

/**
 * Passes the flag to applyPullTaskState on whatever thread runs it.
 */
class FlagApplyRunnable implements Runnable {
  final RedpaperHomeFragment fragment;
  final boolean flag;
  FlagApplyRunnable(RedpaperHomeFragment f, boolean r) {
    fragment = f;
    flag = r;
  }
  @Override
  public void run() {
    fragment.updateNormalCountdownState(flag);
  }
}
