/*
 * Receives the result of fetching one task and passes it to the detail activity. A non-null task
 * hides loading, is stored in appwallTask and triggers updateView. A null task or a request error
 * shows the load error instead.
 */
package com.lordarex.alihb.activity.appwall;

import com.lordarex.alihb.e.a.GetAppwallTask;
import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.libcomm.result.CommResultError;

class AppwallTaskCallback extends GetAppwallTask {
  final MartianAppwallTaskDetailActivity activity;
  AppwallTaskCallback(MartianAppwallTaskDetailActivity activity) {
    super(activity);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    // Casts without checking, so a result of another type throws ClassCastException before
    // onTaskLoaded runs.
    MartianAppwallTask item = (MartianAppwallTask) result;
    onTaskLoaded(item);
  }


  @Override
  protected void showLoading(boolean isMajor) {
  }

  @Override
  public void onResultError(CommResultError error) {
    activity.showLoadError();
  }

  public void onTaskLoaded(MartianAppwallTask task) {
    if (task != null) {
      activity.hideLoading();
      activity.appwallTask = task;
      activity.updateView();
    } else {
      activity.showLoadError();
    }
  }
}
