/*
 * Item click listener set before the first page loads. It returns for positions at or past the
 * adapter's count and otherwise does nothing.
 */
package com.lordarex.alihb.appwall;

import android.view.View;
import android.widget.AdapterView;

class AllTasksItemClickListener implements AdapterView.OnItemClickListener{
  final AllTasksFragment fragment;

  AllTasksItemClickListener(AllTasksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> l, View v, int position, long id) {
    if (position >= fragment.adapter.getCount()) {
      return;
    }

  }
}
