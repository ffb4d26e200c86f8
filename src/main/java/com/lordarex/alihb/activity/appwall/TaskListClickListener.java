/*
 * Click handler that makes the task list activity reset and reload its list through resetAndReload
 * whenever the bound view is tapped.
 */
package com.lordarex.alihb.activity.appwall;

import android.view.View;

class TaskListClickListener implements View.OnClickListener {

  final MartianAppwallTaskListActivity activity;

  TaskListClickListener(MartianAppwallTaskListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.resetAndReload();
  }

}
