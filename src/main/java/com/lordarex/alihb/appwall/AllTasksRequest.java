/*
 * Fetches one page of tasks for AllTasksFragment and writes the result back into that fragment's
 * shared fields. showLoading copies the request's loading state into fragment.loading.
 * handleTaskList keeps paying tasks whose app is not installed, fills or extends the adapter,
 * advances the page and refreshes the footer.
 */
package com.lordarex.alihb.appwall;

import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.appwall.response.MartianAppwallTaskList;
import com.lordarex.appwall.task.AppwallRequest;
import com.lordarex.apptask.util.AppTaskInstallUtils;
import com.lordarex.libcomm.result.CommResultError;

import java.util.ArrayList;
import java.util.List;

class AllTasksRequest extends AppwallRequest {

  final AllTasksFragment fragment;

  AllTasksRequest(AllTasksFragment fragment) {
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
    // A page shorter than 10 is taken as the last one. For example, 7 tasks sets loadedAll, and
    // those tasks are still shown.
    if (taskList.getAppwallTasks().size() < 10) {
      fragment.loadedAll = true;
    }

    // Only tasks that pay money and whose app is not installed yet
    List<MartianAppwallTask> tasks = new ArrayList<MartianAppwallTask>();
    for (MartianAppwallTask t : taskList.getAppwallTasks()) {
      if (t.getMoney() > 0 && t.getApp() != null
          && !AppTaskInstallUtils.isAppInstalled(fragment.getMartianActivity(), t.getApp().getPackageName())) {
        tasks.add(t);
      }
    }

    if (fragment.adapter == null) {
      fragment.adapter = new TaskAdapter(fragment.getContext(),
          tasks);
      fragment.getListView().setAdapter(fragment.adapter);
      fragment.getListView().setOnItemClickListener(new AllTasksDetailClickListener(this));
    } else {
      fragment.adapter.addTasks(tasks);
    }
    fragment.adapter.notifyDataSetChanged();
    // The page advances even when filtering left no rows, because it counts server pages, not
    // shown rows.
    fragment.page++;
    fragment.updateFooter();
  }

  @Override
  public void onResultError(CommResultError error) {
    fragment.updateFooter();
  }
}
