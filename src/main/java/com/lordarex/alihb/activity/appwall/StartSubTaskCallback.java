/*
 * Request callback for starting a sub task. It casts each received result to MartianStartSubTask
 * and hands it to handleStartSubTask, which has an empty body like the error and loading hooks, so
 * results, errors and loading changes have no visible effect.
 */
package com.lordarex.alihb.activity.appwall;

import com.lordarex.alihb.e.a.StartSubTask;
import com.lordarex.appwall.response.MartianStartSubTask;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;

class StartSubTaskCallback extends StartSubTask {

  final MartianAppwallTaskDetailActivity activity;

  StartSubTaskCallback(MartianAppwallTaskDetailActivity activity, MartianActivity ctx) {
    // The superclass gets the MartianActivity context, which is passed separately from the detail
    // activity kept in this field.
    super(ctx);
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    handleStartSubTask((MartianStartSubTask) result);
  }

  public void handleStartSubTask(MartianStartSubTask result) {
  }

  @Override
  protected void onResultError(CommResultError error) {
  }

  @Override
  protected void showLoading(boolean show) {
  }

}
