/*
 * Click handler for the money history footer; each tap calls MoneyHistoryFragment.loadData for the
 * next page.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;

class MoneyFooterClickListener implements View.OnClickListener {
    final MoneyHistoryFragment fragment;
    
    MoneyFooterClickListener(MoneyHistoryFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      fragment.loadData();
    }
  }
