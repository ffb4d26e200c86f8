/*
 * Fetches one page of working tasks for WorkingTasksFragment and writes the result into its shared
 * fields. showLoading copies the loading state into fragment.loading. handleTaskList appends every
 * returned task without filtering, advances the page and refreshes the footer.
 */
package com.lordarex.alihb.appwall;

import com.lordarex.alihb.e.a.GetAppwallListTask;
import com.lordarex.appwall.response.MartianAppwallTaskList;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;

class WorkingTasksRequest extends GetAppwallListTask {

  final WorkingTasksFragment fragment;

  WorkingTasksRequest(WorkingTasksFragment fragment, MartianActivity activity) {
    super(activity);
    this.fragment = fragment;
  }

  @Override
  public void onDataReceived(Object result) {
    this.handleTaskList((MartianAppwallTaskList)result);
  }

  @Override
  protected void showLoading(boolean flag) {
    fragment.loading = flag;
  }

  public void handleTaskList(MartianAppwallTaskList taskList) {
    // A result that arrives after the activity is gone or finishing is dropped without touching
    // the views.
    if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
      return;
    }

    if (taskList == null || taskList.getAppwallTasks() == null
        || taskList.getAppwallTasks().size() == 0) {
      fragment.loadedAll = true;
      fragment.updateFooter();
      return;
    }
    // Fewer than 10 tasks marks the last page. For example, 3 tasks sets loadedAll, and those 3
    // are still added.
    if (taskList.getAppwallTasks().size() < 10) {
      fragment.loadedAll = true;
    }
    if (fragment.adapter == null) {
      fragment.adapter = new TaskAdapter(fragment.getContext(),
          taskList.getAppwallTasks());
      fragment.getListView().setAdapter(fragment.adapter);
      fragment.getListView().setOnItemClickListener(new
                                                        WorkingDetailClickListener(this));
    } else {
      fragment.adapter.addTasks(taskList.getAppwallTasks());
    }
    fragment.adapter.notifyDataSetChanged();
    fragment.page++;
    fragment.updateFooter();
  }

  @Override
  protected void onResultError(CommResultError error) {
    fragment.updateFooter();
  }
}
