package com.lordarex.alihb.activity.appwall;

import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.appwall.task.AppwallRequestCallback;
import com.lordarex.libcomm.result.CommResultError;

class AppwallTaskCallback extends AppwallRequestCallback {
  final MartianAppwallTaskDetailActivity activity;
  AppwallTaskCallback(MartianAppwallTaskDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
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
