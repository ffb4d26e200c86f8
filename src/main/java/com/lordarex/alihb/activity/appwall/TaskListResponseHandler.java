/*
 * Handles one page of the appwall task list request by writing straight into
 * MartianAppwallTaskListActivity's shared state: noMoreData, page, taskAdapter and listView. A
 * non-empty page is filtered, then appended to the adapter, which the first page creates, and the
 * page counter advances. An empty or missing page, or an error, only updates the footer and marks
 * or reports the state.
 */
package com.lordarex.alihb.activity.appwall;

import com.lordarex.alihb.appwall.TaskAdapter;
import com.lordarex.appwall.task.AppwallRequest;
import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.appwall.response.MartianAppwallTaskList;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.libcomm.result.CommResultError;

import java.util.ArrayList;
import java.util.List;

class TaskListResponseHandler extends AppwallRequest {

  final MartianAppwallTaskListActivity activity;

  TaskListResponseHandler(MartianAppwallTaskListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDataReceived(Object result) {
    handleTaskList((MartianAppwallTaskList) result);
  }

  @Override
  protected void showLoading(boolean show) {
  }

  @Override
  public void onResultError(CommResultError error) {
    activity.updateFooter();
    activity.showLoadError();
  }

  public void handleTaskList(MartianAppwallTaskList result) {
    activity.hideLoading();
    // Returns once the activity is finishing, so no views or paging state are touched for a
    // closing screen.
    if (activity.isFinishing()) {
      return;
    }
    // A null result, a null list or an empty list marks the end of the data without advancing
    // page.
    if (result == null || result.getAppwallTasks() == null
        || result.getAppwallTasks().size() == 0) {
      activity.noMoreData = true;
      activity.updateFooter();
      return;
    }
    activity.hideLoading();
    // Fewer than 10 received tasks marks the last page. The count is taken before filtering, so a
    // page of 10 keeps paging even if most of it is filtered out.
    if (result.getAppwallTasks().size() < 10) {
      activity.noMoreData = true;
    }
    List<MartianAppwallTask> tasks = new ArrayList<MartianAppwallTask>();
    for (MartianAppwallTask task : result.getAppwallTasks()) {
      // Skips tasks paying zero or less, tasks with no app, and tasks whose app package is already
      // installed on the device.
      if (task.getMoney() <= 0
          || task.getApp() == null
          || AppTaskInstallUtils.isAppInstalled(activity, task.getApp().getPackageName())) {
        continue;
      }
      tasks.add(task);
    }

    // The first page creates the adapter and binds it to the list; later pages append to that same
    // adapter.
    if (activity.taskAdapter == null) {
      activity.taskAdapter = new TaskAdapter(activity, tasks);
      activity.listView.setAdapter(activity.taskAdapter);
    } else {
      activity.taskAdapter.addTasks(tasks);
    }
    activity.taskAdapter.notifyDataSetChanged();
    // page advances after any non-empty response, even when filtering left nothing to add.
    activity.page++;
    activity.updateFooter();
  }

}
