/*
 * Footer tap handler that calls AllTasksFragment.loadData to ask for the next page.
 */
package com.lordarex.alihb.appwall;

import android.view.View;

class FooterReloadListener implements View.OnClickListener{

  final AllTasksFragment fragment;

  FooterReloadListener(AllTasksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.loadData();
  }
}
