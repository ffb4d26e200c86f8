/*
 * Shows a dialog made of the app name and the current step's content, then rebinds that step.
 * appwallTask, its app and currentStep are all read when it runs.
 */
package com.lordarex.alihb.activity.appwall;

class ShowTaskRunnable implements Runnable {

  final MartianAppwallTaskDetailActivity activity;

  ShowTaskRunnable(MartianAppwallTaskDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.showDialog(
        "" + activity.appwallTask.getApp().getName() + activity.currentStep.getContent());
    activity.bindStep(activity.currentStep);
  }
}
