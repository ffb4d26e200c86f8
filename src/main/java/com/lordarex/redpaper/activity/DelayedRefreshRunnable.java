/*
 * Deferred task that calls updatePollState with the stored flag and with the activity's
 * pollRedpaper as read when it runs, not when it was built.
 */
package com.lordarex.redpaper.activity;

class DelayedRefreshRunnable implements Runnable {

    final boolean flag;
    final MainActivity activity;

    DelayedRefreshRunnable(MainActivity activity, boolean flag) {
      this.activity = activity;
      this.flag = flag;
    }

    @Override
    public void run() {
      activity.updatePollState(activity.pollRedpaper, flag);
    }
  }
