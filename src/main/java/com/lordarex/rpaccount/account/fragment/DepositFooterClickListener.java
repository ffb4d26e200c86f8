/*
 * Click handler for the deposit list's footer row; each tap asks DepositHistoryFragment for the
 * next page through loadData.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;

class DepositFooterClickListener implements View.OnClickListener {
    final DepositHistoryFragment fragment;
    
    DepositFooterClickListener(DepositHistoryFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      fragment.loadData();
    }
  }
