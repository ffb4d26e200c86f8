/*
 * Footer tap handler that calls the working fragment's loadData to ask for its next page.
 */
package com.lordarex.alihb.appwall;

import android.view.View;

class WorkingFooterReloadListener implements View.OnClickListener{

  final WorkingTasksFragment fragment;

  WorkingFooterReloadListener(WorkingTasksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.loadData();
  }
}
