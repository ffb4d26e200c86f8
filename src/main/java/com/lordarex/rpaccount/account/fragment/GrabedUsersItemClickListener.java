/*
 * Item click handler for the grabbed-users list; positions at or past the adapter's count, such as
 * position 10 under 10 rows, are the footer and are ignored.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;
import android.widget.AdapterView;

class GrabedUsersItemClickListener implements AdapterView.OnItemClickListener {
    final GrabedUsersFragment fragment;
    
    GrabedUsersItemClickListener(GrabedUsersFragment fragment) {
      this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
      if (position >= fragment.adapter.getCount()) {
        return;
      }
    }
    
  }
