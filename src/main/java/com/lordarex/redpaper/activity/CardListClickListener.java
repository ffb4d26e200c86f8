/*
 * A click listener that asks the owning card-list activity to reload its cards through loadCards,
 * whichever view was clicked.
 */
package com.lordarex.redpaper.activity;

import android.view.View;

class CardListClickListener implements View.OnClickListener {
    
    final WXVirtualAllRedpaperCardListActivity activity;

    CardListClickListener(WXVirtualAllRedpaperCardListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.loadCards();
    }
  }
