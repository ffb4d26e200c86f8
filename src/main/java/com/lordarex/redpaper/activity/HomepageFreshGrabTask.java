/*
 * Runnable that starts a fresh grab load for MainActivity and hands the result to a
 * FreshGrabCallback, which reaches the activity back through this task.
 */
package com.lordarex.redpaper.activity;

import com.lordarex.rpaccount.account.helper.FreshGrabManager;

class HomepageFreshGrabTask implements Runnable {

  final MainActivity activity;

  HomepageFreshGrabTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    FreshGrabManager.loadFreshGrab(activity, new FreshGrabCallback(this));
  }

}
