/*
 * Handles the server reply to finishing a sub-task for the detail activity. An error is shown as a
 * "task not completed" message with the error text. A non-null reply is stored in finishSubTask
 * and tracked as an event. Finish tips appear when the config allows them. A null reply changes
 * nothing.
 */
package com.lordarex.alihb.activity.appwall;

import com.lordarex.alihb.application.WXConfigSingleton;
import com.lordarex.alihb.e.a.FinishSubTask;
import com.lordarex.apptask.utils.AppTaskTracker;
import com.lordarex.appwall.response.MartianFinishSubTask;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;

class FinishTaskCallback extends FinishSubTask {
  final MartianAppwallTaskDetailActivity activity;
  /**
   * The first argument receives the result; the second is only handed to the base class.
   */
  FinishTaskCallback(MartianAppwallTaskDetailActivity activity, MartianActivity a) {
    super(a);
    this.activity = activity;
  }

  @Override
  protected void showLoading(boolean isMajor) {
  }

  @Override
  protected void onResultError(CommResultError error) {
    activity.showMessage("任务未完成：" + error.toString());
  }

  @Override
  public void onDataReceived(Object result) {
    onFinishLoaded((MartianFinishSubTask) result);
  }

  public void onFinishLoaded(MartianFinishSubTask task) {
    if (task != null) {
      activity.finishSubTask = task;
      // Reads appwallTask without a null check, so it must already be loaded; an app named Foo is
      // tracked as "finish_task_Foo".
      if (activity.appwallTask.getApp() != null) {
        AppTaskTracker.trackEvent(activity, "appwall", "finish_task_" + activity.appwallTask.getApp().getName());
      }
      if (WXConfigSingleton.shouldShowFinishTips()) {
        activity.showFinishTips();
      }
    }
  }

}
