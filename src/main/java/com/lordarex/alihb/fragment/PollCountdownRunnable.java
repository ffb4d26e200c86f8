package com.lordarex.alihb.fragment;

/**
 * Passes the flag to updatePollCountdownState on whatever thread runs it.
 */
class PollCountdownRunnable implements Runnable {
  final RedpaperHomeFragment fragment;
  final boolean flag;
  PollCountdownRunnable(RedpaperHomeFragment f, boolean a) {
    fragment = f;
    flag = a;
  }
  @Override
  public void run() {
    fragment.updatePollCountdownState(flag);
  }
}
