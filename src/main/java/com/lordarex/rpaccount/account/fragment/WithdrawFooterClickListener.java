/*
 * Click handler for the withdraw order list footer; each tap calls
 * WithdrawOrderListFragment.loadData to fetch the next page.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;

class WithdrawFooterClickListener implements View.OnClickListener {
    final WithdrawOrderListFragment fragment;
    
    WithdrawFooterClickListener(WithdrawOrderListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      fragment.loadData();
    }
  }
