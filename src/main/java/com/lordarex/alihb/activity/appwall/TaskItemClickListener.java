/*
 * Opens the detail screen for the tapped row of the task list activity's list, looking the task up
 * by position in that activity's shared taskAdapter.
 */
package com.lordarex.alihb.activity.appwall;

import android.view.View;
import android.widget.AdapterView;

import com.lordarex.appwall.response.MartianAppwallTask;

class TaskItemClickListener implements AdapterView.OnItemClickListener {

  final MartianAppwallTaskListActivity activity;

  TaskItemClickListener(MartianAppwallTaskListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Rows past the adapter's items are ignored: with 10 tasks, a click at position 10 opens
    // nothing.
    if (position < activity.taskAdapter.getCount()) {
      MartianAppwallTask task = (MartianAppwallTask) activity.taskAdapter.getItem(position);
      MartianAppwallTaskDetailActivity.start(activity, task);
    }
  }

}
