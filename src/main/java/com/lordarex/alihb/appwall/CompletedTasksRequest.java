/*
 * Fetches one page of completed tasks for CompletedTasksFragment and writes the result into its
 * shared fields. showLoading copies the loading state into fragment.loading. handleTaskList
 * appends every returned task without filtering, advances the page and refreshes the footer.
 */
package com.lordarex.alihb.appwall;

import com.lordarex.alihb.e.a.GetAppwallListTask;
import com.lordarex.appwall.response.MartianAppwallTaskList;
import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libmars.activity.MartianActivity;

class CompletedTasksRequest extends GetAppwallListTask {

  final CompletedTasksFragment fragment;
  CompletedTasksRequest(CompletedTasksFragment fragment, MartianActivity activity) {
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
    // A result that arrives after the activity has gone is dropped, but the footer is still reset
    // from its loading text.
    if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
      fragment.updateFooter();
      return;
    }
    if (taskList == null || taskList.getAppwallTasks() == null
        || taskList.getAppwallTasks().size() == 0) {
      fragment.loadedAll = true;
      fragment.updateFooter();
      return;
    }
    // Fewer than 10 tasks marks the last page. For example, 4 tasks sets loadedAll, and those 4
    // are still added.
    if (taskList.getAppwallTasks().size() < 10) {
      fragment.loadedAll = true;
    }
    if (fragment.adapter == null) {
      fragment.adapter = new TaskAdapter(fragment.getContext(),
          taskList.getAppwallTasks());
      fragment.getListView().setAdapter(fragment.adapter);
      fragment.getListView().setOnItemClickListener(new CompletedDetailClickListener(this));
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
