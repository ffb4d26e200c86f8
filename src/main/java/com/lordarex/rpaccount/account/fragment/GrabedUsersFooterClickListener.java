/*
 * Click handler for the grabbed-users list footer; each tap calls the fragment's loadData to
 * request the next page.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;

class GrabedUsersFooterClickListener implements View.OnClickListener {
    final GrabedUsersFragment fragment;
    
    GrabedUsersFooterClickListener(GrabedUsersFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      fragment.loadData();
    }
  }
