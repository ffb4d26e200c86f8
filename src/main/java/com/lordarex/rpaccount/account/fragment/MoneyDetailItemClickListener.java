/*
 * Item click handler for the money detail list; a position at or past the adapter's count, e.g. 10
 * with 10 rows, is the footer row and is ignored.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;
import android.widget.AdapterView;

class MoneyDetailItemClickListener implements AdapterView.OnItemClickListener {
    final MoneyDetailListFragment fragment;
    
    MoneyDetailItemClickListener(MoneyDetailListFragment fragment) {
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
