/*
 * Opens the detail screen for a tapped task in the all-tasks list. It reaches the fragment's
 * adapter through the request, which installs this listener once the first page arrives.
 */
package com.lordarex.alihb.appwall;

import android.view.View;
import android.widget.AdapterView;

import com.lordarex.alihb.activity.appwall.MartianAppwallTaskDetailActivity;
import com.lordarex.appwall.response.MartianAppwallTask;

class AllTasksDetailClickListener implements AdapterView.OnItemClickListener {
  final AllTasksRequest request;

  AllTasksDetailClickListener(AllTasksRequest request) {
    this.request = request;
  }

  @Override
  public void onItemClick(AdapterView<?> l, View v, int position, long id) {
    // The footer row sits after the last task, so its position equals the count and it is skipped
    // here.
    if (position >= request.fragment.adapter.getCount()) {
      return;
    }
    MartianAppwallTask at = (MartianAppwallTask) request.fragment.adapter.getItem(position);
    MartianAppwallTaskDetailActivity.start(request.fragment.getMartianActivity(), at);
  }
}
