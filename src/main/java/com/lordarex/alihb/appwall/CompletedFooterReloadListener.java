/*
 * Footer tap handler that calls the completed fragment's loadData to ask for its next page.
 */
package com.lordarex.alihb.appwall;

import android.view.View;

class CompletedFooterReloadListener implements View.OnClickListener{

  final CompletedTasksFragment fragment;

  CompletedFooterReloadListener(CompletedTasksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.loadData();
  }
}
