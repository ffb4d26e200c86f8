/*
 * Click handler for the money detail list footer; each tap calls MoneyDetailListFragment.loadData
 * to fetch more rows.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;

class MoneyDetailFooterClickListener implements View.OnClickListener {
    final MoneyDetailListFragment fragment;
    
    MoneyDetailFooterClickListener(MoneyDetailListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      fragment.loadData();
    }
  }
