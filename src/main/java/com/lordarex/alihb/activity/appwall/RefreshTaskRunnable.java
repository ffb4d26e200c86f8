/*
 * Rebinds the detail activity's current step, reading currentStep when it runs rather than when it
 * is built.
 */
package com.lordarex.alihb.activity.appwall;

class RefreshTaskRunnable implements Runnable {

  final MartianAppwallTaskDetailActivity activity;

  RefreshTaskRunnable(MartianAppwallTaskDetailActivity activity) {
    this.activity = activity;
  }


  @Override
  public void run() {
    activity.bindStep(activity.currentStep);
  }
}
